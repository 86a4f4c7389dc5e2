/*
 * Presses scene2d buttons and reads labels on whichever Stage is the current input processor,
 * turning stage coordinates into window pixels the way a real touch arrives.
 */
package jaldera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.List;

import utils.Screen;

/** Drives the menus as a user does: a touch on a button of the stage that takes the input. */
public final class Ui {
	private Ui() {
	}

	/** The stage the screen built last handed to Gdx.input, laid out as a frame draws it. */
	public static Stage stage() {
		Stage stage = (Stage) Gdx.input.getInputProcessor();
		// Drawing runs layout, so actors have their final positions and sizes before they are
		// found or touched.
		stage.draw();
		return stage;
	}

	/** Touches the middle of the button that shows the text. */
	public static void press(String text) {
		touch(find(stage().getRoot(), text), 0.5f);
	}

	/**
	 * Touches the actor at the given fraction of its width, halfway up, where the window shows it:
	 * the 800x480 stage scaled to fill a window of the same shape.
	 */
	public static void touch(Actor actor, float across) {
		Stage stage = actor.getStage();
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() * across, actor.getHeight() / 2));
		float scale = Gdx.graphics.getWidth() / 800f;
		// Window y grows downward while stage y grows upward, hence the flip; in a 1000x600 window
		// the stage point (400,240) becomes (500,300).
		int x = (int) (p.x * scale), y = (int) (Gdx.graphics.getHeight() - p.y * scale);
		// A touch down and up at the same point counts as a click.
		stage.touchDown(x, y, 0, 0);
		stage.touchUp(x, y, 0, 0);
	}

	/** The first actor of the type on the current stage. */
	public static <T extends Actor> T find(Class<T> type) {
		return type.cast(find(stage().getRoot(), type, null));
	}

	/** Presses the button and returns the screen the next update() gives. */
	public static Screen press(Screen screen, String text) {
		press(text);
		return screen.update(0.016f);
	}

	/** Every text the current stage shows, buttons' included. */
	public static List<String> texts() {
		List<String> texts = new ArrayList<String>();
		collect(stage().getRoot(), texts);
		return texts;
	}

	private static void collect(Group group, List<String> texts) {
		for (Actor a : group.getChildren()) {
			if (a instanceof Label) texts.add(((Label) a).getText().toString());
			// A TextButton is a Group holding a Label, so button texts are collected too.
			if (a instanceof Group) collect((Group) a, texts);
		}
	}

	private static TextButton find(Group group, String text) {
		return (TextButton) find(group, TextButton.class, text);
	}

	private static Actor find(Group group, Class<?> type, String text) {
		for (Actor a : group.getChildren()) {
			// The search is depth first in child order and returns the first match; a null text
			// matches any actor of the type, while a given text assumes the type is TextButton.
			if (type.isInstance(a) && (text == null || ((TextButton) a).getText().toString().equals(text))) return a;
			if (a instanceof Group) {
				Actor b = find((Group) a, type, text);
				if (b != null) return b;
			}
		}
		// No match gives null, so pressing a text that nothing shows fails in touch.
		return null;
	}
}
