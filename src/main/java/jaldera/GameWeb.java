/*
 * Runs the game as an LWJGL applet using the desktop action resolver.
 */
package jaldera;

import com.badlogic.gdx.backends.lwjgl.LwjglApplet;

import utils.ActionResolverDesktop;

public class GameWeb extends LwjglApplet {	
	private static final long serialVersionUID = 1L;

	public GameWeb() {
		super(new Game(new ActionResolverDesktop()));
	}
}
