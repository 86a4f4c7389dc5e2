/*
 * Base for the menu screens: it owns a scene2d stage on an 800x480 extend viewport, a full-size
 * root table, and the fonts, nine-patches and button styles that subclasses build their widgets
 * from. Constructing one makes its stage the input processor and starts the menu music. Each
 * frame, update advances the stage and the background sprite, then returns the field screen.
 * Subclasses switch screens by assigning that field. draw only clears the buffer and tiles the
 * background, so subclasses draw the stage after calling it.
 */
package jaldera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import music.MusicManager;

import utils.BitmapFontLoader;
import utils.Screen;
import utils.SpriteSheet;
import utils.TextureLoader;

public abstract class UIScreen extends Screen {
	/**
	 * Every UI screen lays out against this virtual 800x480 world, and the viewport extends it to
	 * fit the window's aspect ratio.
	 */
	protected final Stage stage = new Stage(new ExtendViewport(800, 480));
	protected final Table window;

	/**
	 * Returned by update each frame; it starts as this, and a subclass assigns another screen here
	 * to make the caller switch on the next update.
	 */
	protected Screen screen;
	protected final NinePatch border;
	protected final LabelStyle labelStyle, bigLabelStyle, bigGreenlabelStyle, greenLabelStyle;
	protected final TextButtonStyle buttonStyle, bigButtonStyle, inactiveButtonStyle;
	private final SpriteSheet bg;
	protected final NinePatch empty;

	public UIScreen() {
		// Runs first, so the most recently constructed UI screen is the one that receives touches
		// and keys.
		Gdx.input.setInputProcessor(stage);

		window = new Table();
		// Sized once from the stage's world size at construction; resize does not change it.
		window.setWidth(stage.getWidth());
		window.setHeight(stage.getHeight());
		window.setX(0);
		window.setY(0);
		stage.addActor(window);
		screen = this;
		border = new NinePatch(TextureLoader.load("gui/bgContainer.9.png"), 15, 15, 15, 15);
		labelStyle = new LabelStyle(BitmapFontLoader.load("fonts/geebeeyay8.fnt", false), Color.YELLOW);
		bigLabelStyle = new LabelStyle(BitmapFontLoader.load("fonts/geebeeyay16.fnt", false), Color.YELLOW);
		bigGreenlabelStyle = new LabelStyle(BitmapFontLoader.load("fonts/geebeeyay16green.fnt", false), Color.YELLOW);
		greenLabelStyle = new LabelStyle(BitmapFontLoader.load("fonts/geebeeyay8green.fnt", false), Color.YELLOW);
		// Normal and pressed backgrounds shared by buttonStyle and bigButtonStyle, with 15-pixel
		// borders that stay unscaled when the patch stretches.
		NinePatch np = new NinePatch(TextureLoader.load("gui/bgButton.9.png"), 15, 15, 15, 15);
		NinePatch npp = new NinePatch(TextureLoader.load("gui/bgButtonPressed.9.png"), 15, 15, 15, 15);
		buttonStyle = new TextButtonStyle(new NinePatchDrawable(np), new NinePatchDrawable(npp),
		        new NinePatchDrawable(np), BitmapFontLoader.load("fonts/geebeeyay8.fnt", false));
		// Shifts the label 2 right and 2 down while the button is held, to suggest a press.
		buttonStyle.pressedOffsetX = 2;
		buttonStyle.pressedOffsetY = -2;
		buttonStyle.fontColor = buttonStyle.downFontColor = buttonStyle.checkedFontColor = Color.YELLOW;
		bigButtonStyle = new TextButtonStyle(new NinePatchDrawable(np), new NinePatchDrawable(npp),
		        new NinePatchDrawable(np), BitmapFontLoader.load("fonts/geebeeyay16.fnt", false));
		bigButtonStyle.pressedOffsetX = 2;
		bigButtonStyle.pressedOffsetY = -2;
		bigButtonStyle.fontColor = bigButtonStyle.downFontColor = bigButtonStyle.checkedFontColor = Color.YELLOW;
		// Every state uses the plain container border, so a button given this style looks the same
		// when pressed.
		inactiveButtonStyle = new TextButtonStyle(new NinePatchDrawable(border), new NinePatchDrawable(border),
		        new NinePatchDrawable(border), BitmapFontLoader.load("fonts/geebeeyay8.fnt", false));
		inactiveButtonStyle.pressedOffsetX = 2;
		inactiveButtonStyle.pressedOffsetY = -2;
		inactiveButtonStyle.fontColor = inactiveButtonStyle.downFontColor = inactiveButtonStyle.checkedFontColor =
		        Color.YELLOW;
		bg = new SpriteSheet("gui/bg.png", 1, new int[] { 16 }, new float[] { 0.05f }, new boolean[] { true }, 32, 32);
		empty = new NinePatch(TextureLoader.load("gui/empty.9.png"), 0, 0, 0, 0);
		MusicManager.playMenuMusic();
	}

	@Override
	public void onPause() {
		MusicManager.pauseMusic();
	}

	@Override
	public void onResume() {
		MusicManager.playMenuMusic();
	}

	@Override
	public void resize(int width, int height) {
		// The true argument re-centres the camera, keeping the 800x480 layout centred after the
		// window changes size.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public Screen update(float dTime) {
		// Advancing the stage runs widget actions and delivers any listener events that change
		// screen before it is returned below.
		stage.act(dTime);
		bg.update(dTime);
		return screen;
	}

	@Override
	public void draw(SpriteBatch sb) {
		// Only the colour buffer is cleared, and the tiles below cover the whole window.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.begin();
		// Tile counts round up so a partial tile covers the right and top edges: a 810x480 window
		// gives w = ceil(25.3) = 26 and h = 15, which is 390 draws of 32-pixel cells in window
		// pixels.
		int h = (int) Math.ceil(Gdx.graphics.getHeight() / 32.0f), w = (int) Math.ceil(Gdx.graphics.getWidth() / 32.0f);
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				bg.draw(sb, i * 32, j * 32);
			}
		}
		sb.end();
	}

	@Override
	public Screen input() {
		return this;
	}
}
