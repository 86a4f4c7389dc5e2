/*
 * Lets the player pick an area within an already chosen stage before play starts. The arrow
 * buttons call changeArea, which clamps the index to the stage's map count and enables or disables
 * SELECT depending on whether the player has unlocked that area. SELECT builds an IngameScreenData
 * from the stage, the area and the player's permanent upgrade values and hands it to
 * LoadingScreen, while BACK returns to StageSelectScreen for the same stage. Key input toggles the
 * same buttons, so keyboard and d-pad presses go through the same change listeners as touches.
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

public class AreaSelectScreen extends UIScreen {
  private int currentArea;
  private final int currentStage;
  
  private final ImageButton left;
  private final ImageButton right;
  private final Label start;
  private final TextButton back;
  private final TextButton select;
  
  public AreaSelectScreen(final int stage, final ActionResolver ar) {
    // Starts at area index 0.
    this(stage, 0, ar);
  }
  
  public AreaSelectScreen(final int stage, final int area, final ActionResolver ar) {
    currentArea = area;
    currentStage = stage;
    
    Label title = new Label("SELECT AREA", bigGreenlabelStyle);
    
    left = new ImageButton(new TextureRegionDrawable(new TextureRegion(TextureLoader.load("gui/left.png"))));
    left.addListener(new ChangeListener() {
      
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        changeArea(-1);
      }
    });
    right = new ImageButton(new TextureRegionDrawable(new TextureRegion(TextureLoader.load("gui/right.png"))));
    right.addListener(new ChangeListener() {
      
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        changeArea(1);
      }
    });
    // The label is one-based: index 0 shows "AREA 1".
    start = new Label("AREA " + String.valueOf(currentArea+1), bigLabelStyle);
    
    final Table bottom = new Table();
    back = new TextButton("BACK", buttonStyle);
    back.addListener(new ChangeListener() {
      
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        screen = new StageSelectScreen(stage, ar);
      }
    });
    bottom.add(back).pad(20).width(200).height(60).expandX().left();
    
    select = new TextButton("SELECT", buttonStyle); 
    select.addListener(new ChangeListener() {
      
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        // currentArea is read when the button fires, so the launch uses the area last chosen with
        // the arrows; the permanent health percentage is multiplied by 10 (5 becomes 50) and
        // passed in two slots, and the last two arguments are 0.
        screen = new LoadingScreen(new IngameScreenData(stage, currentArea, CurrentPlayer.getPlayer().getPermanentWeaponPercentage(), CurrentPlayer.getPlayer().getPermanentSpeedPercentage(), CurrentPlayer.getPlayer().getPermanentHealthPercentage()*10, CurrentPlayer.getPlayer().getPermanentHealthPercentage()*10, 0, 0), ar);
      }
    });
    bottom.add(select).pad(20).width(200).height(60).right();
    
    window.align(10);
    title.setAlignment(1);
    // colspan 3 makes the title and bottom rows span the left arrow, label and right arrow columns
    // of the middle row.
    window.add(title).pad(30, 0, 20, 0).colspan(3).width(750).center();
    window.row();
    window.add(left).right();
    window.add(start).center();
    window.add(right).left();
    window.row();
    window.add(bottom).colspan(3).bottom().expandY().width(800);
  }
  
  @Override
  public Screen input() {
    // The else-if chain handles only one key per call, with LEFT first; because isKeyPressed polls
    // held keys, a key kept down toggles its button on every call.
    if (Gdx.input.isKeyPressed(Keys.LEFT)) {
      left.toggle();
    } else if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
      right.toggle();
    } else if (Gdx.input.isKeyPressed(Keys.SPACE) || Gdx.input.isKeyPressed(Keys.ENTER) || Gdx.input.isKeyPressed(Keys.DPAD_CENTER)) {
      // Toggling fires the change listener even while touch is disabled, so this check keeps a
      // locked area from being started by key.
      if (select.isTouchable()) select.toggle();
    } else if (Gdx.input.isKeyPressed(Keys.BACK)) {
      back.toggle();
    }
    
    // Always stays on this screen; transitions happen through screen set in the change listeners.
    return this;
  }
  
  @Override
  public void draw(SpriteBatch sb) {
    super.draw(sb);
    
    stage.draw();
  }
  
  private void changeArea(int i) {
    // Clamped to the stage's maps: with 3 maps, 2 + 1 = 3 becomes 2, and 0 - 1 = -1 becomes 0; the
    // lower clamp runs last, so a stage with no maps also ends at 0.
    currentArea += i;
    
    if(currentArea >= StageList.list[currentStage].maps.length) {
      currentArea = StageList.list[currentStage].maps.length-1;
    }
    if (currentArea < 0) {
      currentArea = 0;
    }
    
    // Unlock state is checked again on every move, so SELECT and the label always match the area
    // currently shown.
    if(CurrentPlayer.getPlayer().isUnlocked(currentStage, currentArea)) {
      select.setTouchable(Touchable.enabled);
      select.setStyle(buttonStyle);
      start.setText("AREA " + String.valueOf(currentArea+1));
    } else {
      // A locked area keeps its number on the label but cannot be started.
      select.setTouchable(Touchable.disabled);
      select.setStyle(inactiveButtonStyle);
      start.setText("AREA " + String.valueOf(currentArea+1) + "\nLOCKED");
    }
  }
}
