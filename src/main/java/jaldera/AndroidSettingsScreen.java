/*
 * Settings screen that edits an AndroidSettings instance loaded from storage when the screen is
 * built: a slider for the size of the on-screen controls and check boxes for music and sounds.
 * Widget listeners only change the in-memory settings; SAVE writes them, applies the music and
 * sound mute states through MusicManager and returns to the main menu, while CANCEL returns
 * without writing. draw renders the UI stage and then a live preview of the four touch controls
 * along the bottom edge at the current size, so moving the slider shows its effect on the next
 * frame.
 */
package jaldera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import music.MusicManager;

import player.AndroidSettings;

import utils.ActionResolver;
import utils.BitmapFontLoader;
import utils.TextureLoader;

public class AndroidSettingsScreen extends UIScreen {
  /**
   * Each screen has its own settings instance; it is filled by reader at construction and
   * persisted only by writer on SAVE.
   */
  private final AndroidSettings settings = new AndroidSettings();
  private final NinePatch controlBorder;
  private final Texture left;
  private final Texture right;
  private final Texture aButtonIcon;
  private final Texture bButtonIcon;
  
  public AndroidSettingsScreen(final ActionResolver ar) {
    // Must run before the widgets below are built, since they take their starting values from the
    // loaded settings.
    settings.reader.read();
    
    Label title = new Label("SETTINGS", bigGreenlabelStyle);
    
    final Table bottom = new Table();
    TextButton cancel = new TextButton("CANCEL", buttonStyle);
    cancel.addListener(new ChangeListener() {
      
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        // Nothing was written, and this instance is dropped with the screen, so all edits made
        // here are lost.
        screen = new MainmenuScreen(ar);
      }
    });
    bottom.add(cancel).pad(20).width(200).height(60).expandX().left();
    
    TextButton save = new TextButton("SAVE", buttonStyle);
    save.addListener(new ChangeListener() {

      @Override
      public void changed(ChangeEvent event, Actor actor) {
        // Written first, then the saved choices are applied to the audio so playback matches what
        // was stored.
        settings.writer.write();
        
        if(settings.getPlayMusic()) {
          MusicManager.unmuteMusic();
        } else {
          MusicManager.muteMusic();
        }
        
        if(settings.getPlaySounds()) {
          MusicManager.unmuteSounds();
        } else {
          MusicManager.muteSounds();
        }
        
        screen = new MainmenuScreen(ar);
      }
    });
    bottom.add(save).pad(20).width(200).height(60).right();
    
    final Table center = new Table();
    
    Label lblControlSize = new Label("CONTROL SIZE", labelStyle);
    center.add(lblControlSize);
    center.row();
    
    Slider.SliderStyle ss = new Slider.SliderStyle(new NinePatchDrawable(new NinePatch(TextureLoader.load("gui/slider.9.png"), 15, 15, 4, 4)), new TextureRegionDrawable(new TextureRegion(TextureLoader.load("gui/knob.png"), 0, 0, 28, 54)));
    // Range runs from the settings' minimum to maximum button size in steps of 1.
    Slider controlSize = new Slider(AndroidSettings.MIN_BUTTON_SIZE, AndroidSettings.MAX_BUTTON_SIZE, 1, false, ss);
    controlSize.addListener(new ChangeListener() {
      
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        // Every slider move updates the size at once, which the preview in draw reads on the next
        // frame.
        settings.setButtonSize(((Slider) actor).getValue());
      }
    });
    controlSize.setValue(settings.getButtonSize());
    center.add(controlSize).center().width(300);
    
    // One style is shared by both check boxes; the checked and unchecked drawables come from
    // separate textures.
    CheckBox.CheckBoxStyle cbs = new CheckBox.CheckBoxStyle(new TextureRegionDrawable(new TextureRegion(TextureLoader.load("gui/checkboxUnchecked.png"))), new TextureRegionDrawable(new TextureRegion(TextureLoader.load("gui/checkboxChecked.png"))), BitmapFontLoader.load("fonts/geebeeyay8.fnt", false), Color.YELLOW);
    final CheckBox music = new CheckBox("PLAY MUSIC", cbs);
    // The initial state is set before the listener is attached, so loading it does not call back
    // into setPlayMusic.
    music.setChecked(settings.getPlayMusic());
    music.addListener(new ChangeListener() {
      
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        // Stores the box's checked state as read when the change listener runs.
        settings.setPlayMusic(((CheckBox)actor).isChecked());
      }
    });
    center.row();
    center.add(music).center();
    
    final CheckBox sounds = new CheckBox("PLAY SOUNDS", cbs);
    // Same order as the music box: initial state first, then the listener.
    sounds.setChecked(settings.getPlaySounds());
    sounds.addListener(new ChangeListener() {
      
      @Override
      public void changed(ChangeEvent event, Actor actor) {
          settings.setPlaySounds(((CheckBox)actor).isChecked());
      }
    });
    center.row();
    center.add(sounds).center();
    
    // 10 combines the top (2) and left (8) alignment flags; the title's 1 is centre.
    window.align(10);
    title.setAlignment(1);
    window.add(title).pad(30, 0, 20, 0).width(750).center();
    window.row();
    window.add(center).center();
    window.row();
    window.add(bottom).width(800);
    
    // The 8-pixel borders on each side keep the frame corners unstretched at any button size.
    controlBorder = new NinePatch(TextureLoader.load("gui/whiteBorder.9.png"), 8, 8, 8, 8);
    left = TextureLoader.load("controls/leftFaded.png");
    right = TextureLoader.load("controls/rightFaded.png");
    aButtonIcon = TextureLoader.load("controls/aFaded.png");
    bButtonIcon = TextureLoader.load("controls/bFaded.png");
  }
  
  @Override
  public void draw(SpriteBatch sb) {
    super.draw(sb);
    
    // The stage is drawn before the batch begins, so the control previews appear on top of the
    // settings window.
    stage.draw();
    
    // y of 0 puts every preview square flush with the bottom edge of the screen.
    float y = 0;
    
    sb.begin();
    // Each icon is centred in its square at size/2 minus half the icon's size; with a size of 100
    // the left square spans x 0 to 100 and the right square spans 104 to 204, leaving a 4-pixel
    // gap.
    controlBorder.draw(sb, 0, y, settings.getButtonSize(), settings.getButtonSize());
    sb.draw(left, settings.getButtonSize()/2f-left.getWidth()/2, settings.getButtonSize()/2f+y-left.getHeight()/2);
    
    controlBorder.draw(sb, settings.getButtonSize()+4, y, settings.getButtonSize(), settings.getButtonSize());
    sb.draw(right, settings.getButtonSize()+4+settings.getButtonSize()/2f-left.getWidth()/2, settings.getButtonSize()/2f+y-left.getHeight()/2);
    
    // The B square sits flush with the right edge and A sits one square plus 4 pixels further
    // left; with a width of 800 and a size of 100, B starts at x 700 and A at x 596.
    controlBorder.draw(sb, Gdx.graphics.getWidth() - settings.getButtonSize(), y, settings.getButtonSize(), settings.getButtonSize());
    sb.draw(bButtonIcon, Gdx.graphics.getWidth()-settings.getButtonSize()/2f-bButtonIcon.getWidth()/2, settings.getButtonSize()/2f+y-bButtonIcon.getHeight()/2);
    
    controlBorder.draw(sb, Gdx.graphics.getWidth()-settings.getButtonSize()-(settings.getButtonSize()+4), y, settings.getButtonSize(), settings.getButtonSize());
    sb.draw(aButtonIcon, Gdx.graphics.getWidth()-settings.getButtonSize()/2f-aButtonIcon.getWidth()/2-settings.getButtonSize()-4, settings.getButtonSize()/2f+y-aButtonIcon.getHeight()/2);
    sb.end();
  }
}
