/*
 * Installs test doubles into libGDX's static Gdx fields. start builds the headless application
 * only while Gdx.app is unset, then surface replaces gl, graphics, input and audio with new mocks
 * on every call, so each test gets fresh stubs. window and key restub the mocks from the last
 * surface call, so they must run after start. freshSaves and forgetPlayer clear saved and loaded
 * player state: one deletes the external save folder, the other writes null into CurrentPlayer's
 * static field by reflection.
 */
package testsupport;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;

import player.CurrentPlayer;

/**
 * Starts libGDX's headless backend once and gives the game a GL mock whose shaders compile and
 * link, an 800x480 screen and an input whose polled keys a test sets.
 */
public final class Headless {
	private Headless() {
	}

	public static void start() {
		// Gdx.app stays set for the rest of the JVM, so later calls skip this and only reinstall
		// the surface.
		if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {});
		surface();
	}

	/**
	 * Does the part of a screen the backend can't give here: GL, an 800x480 window, input that
	 * keeps the processor the game sets, and silent audio.
	 */
	public static void surface() {
		// Shader and program creation return handle 1, because GL treats 0 as no object. Status
		// queries write 1 into the first slot of the passed buffer, so compile and link report
		// success. stubOnly keeps Mockito from recording the many GL calls.
		GL20 gl = mock(GL20.class, withSettings().stubOnly().defaultAnswer(invocation -> {
			String name = invocation.getMethod().getName();
			if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = invocation.getArgument(1);
				if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS)
					((IntBuffer) invocation.getArgument(2)).put(0, 1);
				return null;
			}
			Class<?> type = invocation.getMethod().getReturnType();
			// Every other GL call gets zero, false or null according to its return type.
			return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f : null;
		}));
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = mock(Graphics.class);
		window(800, 480);
		Input input = mock(Input.class);
		// A one-element array holds the processor because the lambdas below can only capture
		// effectively final locals; setInputProcessor stores into it and getInputProcessor returns
		// it.
		InputProcessor[] processor = new InputProcessor[1];
		doAnswer(invocation -> processor[0] = invocation.getArgument(0)).when(input).setInputProcessor(any());
		when(input.getInputProcessor()).thenAnswer(invocation -> processor[0]);
		Gdx.input = input;
		Gdx.audio = new MockAudio();
	}

	/** Starts from no saved files and no loaded player, as a first start does. */
	public static void freshSaves() throws Exception {
		start();
		Gdx.files.external(".JaldeRa/").deleteDirectory();
		forgetPlayer();
	}

	/** Drops the loaded player, so the next CurrentPlayer.getPlayer() reads the saved one. */
	public static void forgetPlayer() throws Exception {
		java.lang.reflect.Field player = CurrentPlayer.class.getDeclaredField("player");
		player.setAccessible(true);
		// The field is static, so the target object is null; the value set is also null.
		player.set(null, null);
	}

	/** Gives the window a new size, as the backend does before it calls resize. */
	public static void window(int width, int height) {
		when(Gdx.graphics.getWidth()).thenReturn(width);
		when(Gdx.graphics.getHeight()).thenReturn(height);
		// The back buffer is given the same size as the window, so there is no scaling between the
		// two.
		when(Gdx.graphics.getBackBufferWidth()).thenReturn(width);
		when(Gdx.graphics.getBackBufferHeight()).thenReturn(height);
	}

	/** Holds the given key down (or releases it) for the screen's next input() poll. */
	public static void key(int keycode, boolean down) {
		// Only this keycode is restubbed; keys never set stay false, the mock's default.
		when(Gdx.input.isKeyPressed(keycode)).thenReturn(down);
	}

}
