/*
 * Shows the player's lifetime statistics in a scrollable panel: kill counts per enemy type,
 * shooting figures and movement figures, all read from Statistics when the screen is built. The
 * three groups are stacked as rows of one table. That table is wrapped in a ScrollPane 700 units
 * wide, so it can grow taller than the screen. A BACK button below the pane sets the inherited
 * screen field to a PlayerScreen.
 */
package jaldera;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import entities.Droid;
import entities.FatMan;
import entities.GunMan;
import entities.MachinegunMan;
import entities.Ninja;
import entities.PoliceMan;
import entities.ShotgunMan;
import entities.StickMan;
import entities.WhipNinja;

import player.Statistics;

import utils.ActionResolver;
import utils.TextureLoader;

public class StatisticsScreen extends UIScreen{

    
    public StatisticsScreen(final ActionResolver ar)
    {
        super();
        Label title = new Label("STATISTICS",bigGreenlabelStyle);
        title.setAlignment(1);
        // 1|2 combines libGDX's Align.center and Align.top, keeping the column centred
        // horizontally and anchored at the top.
        window.align(1|2);
        window.add(title).center().top().pad(30,0,20,0).fillX();
        window.row();
        Table all = new Table();
        Table kills = new Table();
        Label killTitle = new Label("KILLS",labelStyle);
        kills.add(killTitle).colspan(8);
        kills.pad(20);
        kills.row();
        // Covers nine enemy types, each shown as an icon and a count.
        for(int i=0;i<9;i++)
        {
            int k;
            Texture t;
            // The switch pairs each index with a texture and with the entity class whose kills
            // Statistics reports. To add a type, extend both the case list and the loop bound; the
            // default case is reached only for indices outside 0 to 8.
            switch(i)
            {
                case 0: t = TextureLoader.load("entities/fatman.png"); k = Statistics.getKills(FatMan.class); break;
                case 1: t = TextureLoader.load("entities/stickman.png"); k = Statistics.getKills(StickMan.class); break;
                case 2: t = TextureLoader.load("entities/gunman.png"); k = Statistics.getKills(GunMan.class); break;
                case 3: t = TextureLoader.load("entities/shotgunman.png"); k = Statistics.getKills(ShotgunMan.class); break;
                case 4: t = TextureLoader.load("entities/ninja.png"); k = Statistics.getKills(Ninja.class); break;
                case 5: t = TextureLoader.load("entities/machinegunman.png"); k = Statistics.getKills(MachinegunMan.class); break;
                case 6: t = TextureLoader.load("entities/policeman.png"); k = Statistics.getKills(PoliceMan.class); break;
                case 7: t = TextureLoader.load("entities/whipninja.png"); k = Statistics.getKills(WhipNinja.class); break;
                case 8: t = TextureLoader.load("entities/droid.png"); k = Statistics.getKills(Droid.class); break;
                default: t = TextureLoader.load("entities/fatman.png"); k = 0; break;
            }
            Image img = new Image(t);
            // Each icon is a 64x64 region cut from its texture. Index 7 starts 32 pixels in from
            // the left, index 8 starts 12 pixels above the top edge, and the rest start at the
            // top-left corner.
            if (i==7)
            {
                img.setDrawable(new TextureRegionDrawable(new TextureRegion(t,32,0,64,64)));
            }
            else if(i==8)
            {
                img.setDrawable(new TextureRegionDrawable(new TextureRegion(t,0,-12,64,64)));
            }
            else
            {
                img.setDrawable(new TextureRegionDrawable(new TextureRegion(t,0,0,64,64)));
            }
            kills.add(img).size(64,64);
            // The top pad of 25 lowers the count relative to its 64-pixel icon.
            kills.add(new Label(new Integer(k).toString(),labelStyle)).width(80).pad(25,0,0,0);
            // A row break after indices 2, 5 and 8 gives three rows of three icon and count pairs.
            if(i%3==2)
            {
                kills.row();
            }
        }
        all.add(kills).pad(0,0,10,32);
        Table shooting = new Table();
        Label lblShooting = new Label("SHOOTING",labelStyle);
        shooting.add(lblShooting).center().top().pad(10,10,10,10).colspan(2);
        shooting.row();
        // 16 is Align.right and 8 is Align.left, so each caption sits against the value to its
        // right.
        shooting.add(new Label("SHOTS FIRED: ",labelStyle)).align(16).pad(5,0,5,0);
        shooting.add(new Label(new Integer(Statistics.getBulletsFired()).toString(),labelStyle)).align(8).pad(5,0,5,0);
        shooting.row();
        shooting.add(new Label("SHOTS HIT: ",labelStyle)).align(16).pad(5,0,5,0);
        // The hit count is followed by the hit percentage, rounded to a whole number by %.0f. For
        // example, 42 hits at 33.6 percent show as "42(34%)".
        shooting.add(new Label(new Integer(Statistics.getBulletHits()).toString()+"("+String.format("%.0f",Statistics.getBulletPercentage())+"%)",labelStyle)).align(8).pad(5,0,5,0);
        shooting.row();
        shooting.add(new Label("DAMAGE DEALT: ",labelStyle)).align(16).pad(5,0,5,0);
        // Damage and distance use one decimal place via %.1f, so 1234.56 prints as "1234.6".
        shooting.add(new Label(String.format("%.1f",Statistics.getDealtDamage()),labelStyle)).align(8).pad(5,0,5,0);
        all.row();
        all.add(shooting).fillX().pad(0,0,20,32);
        Table moving = new Table();
        Label lblMoving = new Label("MOVING",labelStyle);
        moving.add(lblMoving).center().top().pad(10,10,10,10).colspan(2);
        moving.row();
        moving.add(new Label("METERS MOVED: ",labelStyle)).align(16).pad(5,0,5,0);
        moving.add(new Label(String.format("%.1f",Statistics.getMetersTravelled()),labelStyle)).align(8).pad(5,0,5,0);
        moving.row();
        moving.add(new Label("JUMPS: ",labelStyle)).align(16).pad(5,0,5,0);
        moving.add(new Label(new Integer(Statistics.getNumJumps()).toString(),labelStyle)).align(8).pad(5,0,5,0);
        
        all.row();
        all.add(moving).fillX().pad(0,0,10,32);
        
        Button back = new TextButton("BACK",buttonStyle);
        back.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                screen = new PlayerScreen(ar);
            }
        });
        // The pane draws the inherited border patch as its background and uses the empty patch for
        // the horizontal bar, horizontal knob and vertical bar. The vertical knob comes from the
        // top-left 36x60 of vSliderKnob.9.png, with 16 pixels fixed at the top and 20 at the
        // bottom.
        ScrollPane.ScrollPaneStyle sps = new ScrollPane.ScrollPaneStyle(new NinePatchDrawable(border),new NinePatchDrawable(empty),new NinePatchDrawable(empty),new NinePatchDrawable(empty),new NinePatchDrawable(new NinePatch(new TextureRegion(TextureLoader.load("gui/vSliderKnob.9.png"),0,0,36,60),0,0,16,20)));
        ScrollPane sp = new ScrollPane(all,sps);
        // fillY lets the pane take the height of its cell while its width stays fixed at 700.
        window.add(sp).fillY().width(700);
        window.row();
        window.add(back).fillX().height(60).pad(10,0,10,0);
    }
    
    @Override
    public void draw(SpriteBatch sb)
    {
        super.draw(sb);
        stage.draw();
    }
}
