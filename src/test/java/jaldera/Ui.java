package jaldera;

import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.List;

import org.mockito.ArgumentCaptor;

import utils.Screen;

/** Drives the menus as a user does: a touch on a button of the stage that takes the input. */
final class Ui {
	private Ui() {
	}

	/** The stage the screen built last handed to Gdx.input, laid out as a frame draws it. */
	static Stage stage() {
		ArgumentCaptor<InputProcessor> captor = ArgumentCaptor.forClass(InputProcessor.class);
		verify(Gdx.input, atLeastOnce()).setInputProcessor(captor.capture());
		Stage stage = (Stage) captor.getValue();
		stage.draw();
		return stage;
	}

	/** Touches the middle of the button that shows the text. */
	static void press(String text) {
		Stage stage = stage();
		TextButton button = find(stage.getRoot(), text);
		Vector2 p = stage.stageToScreenCoordinates(button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2)));
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	/** Presses the button and returns the screen the next update() gives. */
	static Screen press(Screen screen, String text) {
		press(text);
		return screen.update(0.016f);
	}

	/** Every text the current stage shows, buttons' included. */
	static List<String> texts() {
		List<String> texts = new ArrayList<String>();
		collect(stage().getRoot(), texts);
		return texts;
	}

	private static void collect(Group group, List<String> texts) {
		for (Actor a : group.getChildren()) {
			if (a instanceof Label) texts.add(((Label) a).getText().toString());
			if (a instanceof Group) collect((Group) a, texts);
		}
	}

	private static TextButton find(Group group, String text) {
		for (Actor a : group.getChildren()) {
			if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(text)) return (TextButton) a;
			if (a instanceof Group) {
				TextButton b = find((Group) a, text);
				if (b != null) return b;
			}
		}
		return null;
	}
}
