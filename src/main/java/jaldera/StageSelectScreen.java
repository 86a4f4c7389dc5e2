/*
 * Lets the player step through the stages in StageList with arrow buttons or keys, and open the
 * area selection for the chosen stage. currentStage is the only state. changeStage clamps it,
 * updates the label text and enables or disables SELECT depending on whether the stage is
 * unlocked. Keyboard handling in input toggles the same buttons that can be touched, so both paths
 * end in the same listeners.
 */
package jaldera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import map.StageList;

import player.CurrentPlayer;

import utils.ActionResolver;
import utils.Screen;
import utils.TextureLoader;

public class StageSelectScreen extends UIScreen{
    /**
     * A zero-based index into StageList.list, kept between 0 and length-1 by changeStage.
     */
    private int currentStage;
    private final ImageButton left, right;
    private final Label start;
    private final TextButton back,select;
    
    public StageSelectScreen(ActionResolver ar)
    {
        // Starts at the first stage.
        this(0,ar);
    }
    
    public StageSelectScreen(int stage, final ActionResolver ar)
    {
        super();
        this.currentStage=stage;
        Label title = new Label("SELECT STAGE",bigGreenlabelStyle);
        left = new ImageButton(new TextureRegionDrawable(new TextureRegion(TextureLoader.load("gui/left.png"))));
        left.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                changeStage(-1);
            }
        });
        right = new ImageButton(new TextureRegionDrawable(new TextureRegion(TextureLoader.load("gui/right.png"))));
        right.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                changeStage(1);
            }
        });
        start = new Label("STAGE #",bigLabelStyle);
        // 1 is libGDX's Align.center, which keeps both the one-line and the two-line texts
        // centred.
        start.setAlignment(1);
        Table bottom = new Table();
        back = new TextButton("BACK",buttonStyle);
        back.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                screen = new PlayerScreen(ar);
            }
        });
        bottom.add(back).pad(20).width(200).height(60).expandX().left();
        select = new TextButton("SELECT",buttonStyle);
        select.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                // Opens the area screen at the farthest area the player has reached in the chosen
                // stage.
                screen = new AreaSelectScreen(currentStage, CurrentPlayer.getPlayer().getFarthestArea(currentStage),ar);
            }
        });
        bottom.add(select).pad(20).width(200).height(60).right();
        
        // 8|2 is Align.left plus Align.top.
        window.align(8|2);
        title.setAlignment(1);
        window.add(title).pad(30,0,20,0).colspan(3).width(750).center();
        window.row();
        window.add(left).right();
        window.add(start).center().width(400);
        window.add(right).left();
        window.row();
        window.add(bottom).colspan(3).bottom().expandY().width(800);
        // Must run after start and select exist, since changeStage writes to both. With offset 0
        // it only clamps the starting index and sets the initial label and button state.
        changeStage(0);
    }
    
    @Override
    public utils.Screen input()
    {
        // Keys are polled with isKeyPressed, so a held key toggles its button again on every call,
        // and the stage moves one step per call.
        if(Gdx.input.isKeyPressed(Keys.LEFT))
        {
            // Toggling the button fires its listener, so keyboard and touch take the same path.
            left.toggle();
        }
        else if(Gdx.input.isKeyPressed(Keys.RIGHT))
        {
            right.toggle();
        }
        else if(Gdx.input.isKeyPressed(Keys.SPACE) || Gdx.input.isKeyPressed(Keys.ENTER) || Gdx.input.isKeyPressed(Keys.DPAD_CENTER))
        {
            // A locked stage disables SELECT for touch, and this check keeps the keys from getting
            // past that lock.
            if(select.isTouchable()) select.toggle();
        }
        else if(Gdx.input.isKeyPressed(Keys.BACK))
        {
            back.toggle();
        }
        return this;
    }
    
    @Override
    public void draw(SpriteBatch sb)
    {
        super.draw(sb);
        stage.draw();
    }
    
    private void changeStage(int offset)
    {
        currentStage+=offset;
        // Clamps rather than wraps. With 5 stages, index 4 plus 1 gives 5, which is set back to 4;
        // index 0 minus 1 gives -1, which is set back to 0.
        if(currentStage>=StageList.list.length)
        {
            currentStage = StageList.list.length-1;
        }
        if(currentStage<0)
        {
            currentStage = 0;
        }
        // Only area 0 of the stage is checked to decide whether the stage counts as unlocked.
        if(CurrentPlayer.getPlayer().isUnlocked(currentStage,0))
        {
            select.setTouchable(Touchable.enabled);
            select.setStyle(buttonStyle);
            start.setText("STAGE "+String.valueOf(currentStage+1));
        }
        else
        {
            select.setTouchable(Touchable.disabled);
            select.setStyle(inactiveButtonStyle);
            start.setText("STAGE "+String.valueOf(currentStage+1)+"\nLOCKED");
        }
    }
}
