/*
 * Builds the desktop settings menu, where two check boxes toggle music and sound in a
 * DesktopSettings instance read from storage when the screen is created. Ticking a box changes
 * only that in-memory instance. Save writes it, applies the mute state through MusicManager and
 * returns to the main menu. Cancel returns without writing, so unsaved toggles are dropped along
 * with the screen.
 */
package jaldera;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import music.MusicManager;

import player.DesktopSettings;

import utils.ActionResolver;
import utils.BitmapFontLoader;
import utils.TextureLoader;

public class DesktopSettingsScreen extends UIScreen {
	private final DesktopSettings settings = new DesktopSettings();
	
    public DesktopSettingsScreen(final ActionResolver ar) {		
		// Reading before the check boxes are built lets each box start from the stored value.
		settings.reader.read();
		
		final Label title = new Label("SETTINGS", bigGreenlabelStyle);
		
		Table bottom = new Table();
		TextButton cancel = new TextButton("CANCEL", buttonStyle);
		cancel.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Nothing is written here, so the stored settings keep their previous values.
				screen = new MainmenuScreen(ar);
			}
		});
		bottom.add(cancel).pad(20).width(200).height(60).expandX().left();
		
		TextButton save = new TextButton("SAVE", buttonStyle);
		save.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Persisting comes first. The mute calls below then apply the same values
				// Game.create applies at startup, so the choice takes effect at once and again on
				// the next launch.
				settings.writer.write();
				if (settings.getPlayMusic()) MusicManager.unmuteMusic(); else MusicManager.muteMusic();
				if (settings.getPlaySounds()) MusicManager.unmuteSounds(); else MusicManager.muteSounds();
				
				screen = new MainmenuScreen(ar);
			}
		});
		bottom.add(save).pad(20).width(200).height(60).right();
		
		Table center = new Table();
		// One style serves both check boxes: the unchecked and checked images, the small font and
		// yellow text.
		CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(new TextureRegionDrawable(new TextureRegion(TextureLoader.load("gui/checkboxUnchecked.png"))), new TextureRegionDrawable(new TextureRegion(TextureLoader.load("gui/checkboxChecked.png"))), BitmapFontLoader.load("fonts/geebeeyay8.fnt", false), Color.YELLOW);
		
		CheckBox music = new CheckBox("PLAY MUSIC", checkBoxStyle);
		music.setChecked(settings.getPlayMusic());
		music.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The new state is read from the actor that fired the event, which is this check
				// box.
				settings.setPlayMusic(((CheckBox)actor).isChecked());
			}
		});
		center.row();
		center.add(music).center();
		
		CheckBox sounds = new CheckBox("PLAY SOUNDS", checkBoxStyle);
		sounds.setChecked(settings.getPlaySounds());
		sounds.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				settings.setPlaySounds(((CheckBox)actor).isChecked());
			}
		});
		center.row();
		center.add(sounds).center();
		
		window.align(10);
		title.setAlignment(1);
		window.add(title).pad(30, 0, 20, 0).width(750).center();
		window.row();
		window.add(center).center();
		window.row();
		window.add(bottom).width(800);
	}
	
	@Override
	public void draw(SpriteBatch sb) {
		super.draw(sb);
		stage.draw();
	}
}
