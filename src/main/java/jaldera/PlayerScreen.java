/*
 * Builds the player hub: a left column of navigation buttons and a right panel with the hero
 * image, three permanent upgrade percentages and the money count. All shown values are read from
 * CurrentPlayer once, in the constructor, so they do not refresh while the screen stays up. Button
 * listeners set the inherited screen field to the next screen. START/CONTINUE goes through a
 * LoadingScreen carrying an IngameScreenData filled from the player's progress and upgrades.
 */
package jaldera;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import player.CurrentPlayer;

import utils.ActionResolver;
import utils.TextureLoader;

public class PlayerScreen extends UIScreen{
    
    public PlayerScreen(final ActionResolver ar)
    {
        super();
        Label title = new Label("PLAYER",bigGreenlabelStyle);
        Table left = new Table();
        TextButton cont = new TextButton("START",buttonStyle);
        // The button keeps its START text unless isUnlocked(0,1) holds; then it names the farthest
        // point reached. The area is printed first and the stage second, each one-based, so stage
        // index 2 with area index 0 reads "STAGE 1-3".
        if(CurrentPlayer.getPlayer().isUnlocked(0,1))
        {
            int stageIndex = CurrentPlayer.getPlayer().getFarthestStage();
            int areaIndex = CurrentPlayer.getPlayer().getFarthestArea(stageIndex);
            cont.setText("CONTINUE\nSTAGE "+String.valueOf(areaIndex+1) +"-"+String.valueOf(stageIndex+1));
        }
        cont.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                // Progress is read again at click time rather than taken from the label text.
                int stage = CurrentPlayer.getPlayer().getFarthestStage();
                int area =  CurrentPlayer.getPlayer().getFarthestArea(stage);
                // The health percentage is scaled by ten and passed in two argument slots, and the
                // last two arguments are zero.
                screen = new LoadingScreen(new IngameScreenData(
                        stage,
                        area,
                        CurrentPlayer.getPlayer().getPermanentWeaponPercentage(),
                        CurrentPlayer.getPlayer().getPermanentSpeedPercentage(),
                        CurrentPlayer.getPlayer().getPermanentHealthPercentage()*10f,
                        CurrentPlayer.getPlayer().getPermanentHealthPercentage()*10f,
                        0,
                        0),ar);
            }
        });
        // Every button in the left column gets width 330 and a left pad of 30, so the column lines
        // up.
        left.add(cont).left().width(330).height(80).pad(5,30,5,0);
        left.row();
        TextButton stageSelect = new TextButton("STAGE SELECT",buttonStyle);
        stageSelect.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                screen = new StageSelectScreen(CurrentPlayer.getPlayer().getFarthestStage(),ar);
            }
        });
        left.add(stageSelect).left().width(330).height(60).pad(5,30,5,0);
        left.row();
        TextButton upgrades = new TextButton("UPGRADES",buttonStyle);
        upgrades.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                // In the lite version the upgrade screen is never opened; the ActionResolver is
                // asked to show its full-version prompt instead.
                if(ar.isLiteVersion())
                {
                    ar.showFullVersionQuestion("Upgrading");
                }
                else
                {
                    screen = new UpgradeScreen(ar);
                }
            }
        });
        left.add(upgrades).left().width(330).height(60).pad(5,30,5,0);
        left.row();
        Button statistics = new TextButton("STATISTICS",buttonStyle);
        statistics.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                screen = new StatisticsScreen(ar);
            }
        });
        left.add(statistics).left().width(330).height(60).pad(5,30,5,0);
        left.row();
        Button back = new TextButton("BACK",buttonStyle);
        back.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                screen = new MainmenuScreen(ar);
            }
        });
        left.add(back).left().width(330).height(60).pad(5,30,5,0);
        Table right = new Table();
        // Each icon is a fixed-size region taken from the top-left corner of its texture.
        Image hero = new Image(new TextureRegion(TextureLoader.load("icons/heroImage.png"),0,0,120,144));
        // A colspan of 6 lets the image span the three icon and label pairs on the next row.
        right.add(hero).center().colspan(6).size(120,144).pad(40,0,20,0);
        right.row();
        Image imgHealth = new Image(new TextureRegion(TextureLoader.load("icons/heart.png"),0,0,26,26));
        right.add(imgHealth).size(26,26);
        // A factor such as 1.25 is multiplied by 100 and rounded to the nearest integer, so it
        // shows as "125%".
        Label lblHealth = new Label(new Integer(Math.round(CurrentPlayer.getPlayer().getPermanentHealthPercentage()*100f))+"%",labelStyle);
        right.add(lblHealth).left().pad(0,5,0,10);
        Image imgAttack = new Image(new TextureRegion(TextureLoader.load("icons/gun.png"),0,0,28,34));
        right.add(imgAttack).size(28,34);
        Label lblAttack = new Label(new Integer(Math.round(CurrentPlayer.getPlayer().getPermanentWeaponPercentage()*100f))+"%",labelStyle);
        right.add(lblAttack).left().pad(0,5,0,10);
        Image imgSpeed = new Image(new TextureRegion(TextureLoader.load("icons/shoe.png"),0,0,38,20));
        right.add(imgSpeed).size(38,20);
        Label lblSpeed = new Label(new Integer(Math.round(CurrentPlayer.getPlayer().getPermanentSpeedPercentage()*100f))+"%",labelStyle);
        right.add(lblSpeed).left().pad(0,5,0,0);
        right.row();
        Table money = new Table();
        Image imgMoney = new Image(new TextureRegion(TextureLoader.load("icons/money.png"),0,0,28,30));
        // The 28x30 region is drawn at 56x60, twice its size.
        money.add(imgMoney).right().size(56,60);
        Label lblMoney = new Label(String.valueOf(CurrentPlayer.getPlayer().getMoney()),bigLabelStyle);
        money.add(lblMoney).left().pad(0,10,0,0);
        right.add(money).colspan(6).pad(20);
        // 8|2 combines libGDX's Align.left and Align.top, anchoring the window's content at the
        // top-left.
        window.align(8|2);
        window.add(title).center().top().pad(30,0,20,0).colspan(2);
        window.row();
        window.add(left).left().pad(0,10,0,10);
        window.add(right).right().top().pad(0,20,0,10);
    }
    
    @Override
    public void draw(SpriteBatch sb)
    {
        super.draw(sb);
        stage.draw();
    }
}
