/*
 * Starts the game on the desktop with LWJGL3, in an 800x480 window, running a Game that is handed
 * the desktop ActionResolver in place of a platform-specific one.
 */
package jaldera;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import utils.ActionResolverDesktop;

/**
 * Desktop start: the game with the desktop ActionResolver in an 800x480 window.
 */
public class GameDesktop {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Jungle Mayhem");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new Game(new ActionResolverDesktop()), config);
	}
}
