/*
 * Drives the application. create reads platform-specific audio settings and statistics and opens
 * the main menu. render then runs the current Screen each frame as input, then update, then draw.
 * A screen hands over control by returning a different Screen from input or update, and returning
 * null quits the app. dispose saves statistics and stops music.
 */
package jaldera;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import music.MusicManager;

import player.AndroidSettings;
import player.DesktopSettings;
import player.Settings;
import player.Statistics;

import utils.ActionResolver;
import utils.Screen;
import utils.TextureLoader;

public class Game implements ApplicationListener {
	private int FPS;
	private float FPSTimer;
	private long lastFrameTime;
	private int meanFPS;
	private SpriteBatch sb;
	private Screen screen;
	private final ActionResolver ar;
	
	public Game(ActionResolver ar) {
		this.ar = ar;
	}
	
	@Override
	public void create() {
		sb = new SpriteBatch();
		lastFrameTime = System.nanoTime();
		
		Settings settings;
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			settings = new AndroidSettings();
		} else {
			settings = new DesktopSettings();
		}
		settings.reader.read();
		
		if (settings.getPlayMusic()) MusicManager.unmuteMusic(); else MusicManager.muteMusic();
		if (settings.getPlaySounds()) MusicManager.unmuteSounds(); else MusicManager.muteSounds();
		
		screen = new MainmenuScreen(ar);
		
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		
		Statistics.reader.read();
	}
	
	@Override
	public void dispose() {
		Statistics.writer.write();
		
		MusicManager.stopMusic();
		sb.dispose();
	}
	
	@Override
	public void resume() {
		if (screen != null) screen.onResume();
	}

	@Override
	public void pause() {
		// The texture cache is cleared before the screen is told to pause.
		TextureLoader.clear();
		
		if (screen != null) screen.onPause();
	}
	
	@Override
	public void render() {
		if (screen != null) {
			long frameTime = System.nanoTime();
			// Frame time in seconds is clamped to between 1 µs and 0.1 s. A 0.5 s stall therefore
			// advances the game by only 0.1 s, and a zero or backwards clock step never yields a
			// zero delta.
			float dTime = Math.min(Math.max((frameTime - lastFrameTime) / 1000000000.0f, 0.000001f), 0.1f);
			FPSTimer += dTime;
			FPS++;
			// Once a second of frame time has built up, meanFPS takes the frame count and the time
			// beyond one second carries over.
			if (FPSTimer >= 1.0f) {
				meanFPS = FPS;
				FPS = 0;
				FPSTimer -= 1.0f;
			}
			lastFrameTime = frameTime;
			
			Screen inputScreen = screen.input();
			if (inputScreen != screen) {
				screen = inputScreen;
				if (screen == null) {
					Gdx.app.exit();
					return;
				}
			}
			Screen updatedScreen = screen.update(dTime);
			if (updatedScreen != screen) {
				screen = updatedScreen;
				if (screen == null) {
					Gdx.app.exit();
					return;
				}
			}
			screen.draw(sb);
		}
	}
	
	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}
}
