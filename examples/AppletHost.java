/*
 * Plays a browser's part for GameWeb: loads LWJGL2's natives before the applet exists, packs a
 * frame around the applet's 800x480 preferred size, then runs init and start once the frame is
 * showing.
 */
import com.badlogic.gdx.backends.lwjgl.LwjglNativesLoader;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jaldera.GameWeb;

/**
 * Example host for the applet start, doing what a browser's applet loader did: it loads LWJGL2's
 * natives, puts GameWeb in an 800x480 frame and runs its life cycle.
 */
public class AppletHost {
	public static void main(String[] args) {
		LwjglNativesLoader.load();
		final GameWeb applet = new GameWeb();
		final Frame frame = new Frame("Jungle Mayhem");
		applet.setPreferredSize(new Dimension(800, 480));
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing runs the life cycle backwards: stop, then destroy, and only then does
				// the frame go.
				applet.stop();
				applet.destroy();
				frame.dispose();
			}
		});
		frame.pack();
		frame.setVisible(true);
		applet.init();
		applet.start();
	}
}
