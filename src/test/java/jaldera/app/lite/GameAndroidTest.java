/*
 * Runs the lite Android app under Robolectric with shadowed graphics and drives the game through
 * its ApplicationListener, doing the GL surface's part by hand. It checks the lite build's start,
 * the store intents and dialogs that the Android resolver makes, the analytics page view, the
 * touch zones and control drawing in play, and the Android settings screen. Started intents and
 * dialogs are read from Robolectric's shadows after the main looper has run.
 */
package jaldera.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import jaldera.ActionResolverAndroid;
import jaldera.AndroidSettingsScreen;
import jaldera.BuyFullVersionScreen;
import jaldera.IngameScreenData;
import jaldera.LoadingScreen;
import jaldera.MainmenuScreen;
import jaldera.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import music.MusicManager;

import player.AndroidSettings;
import player.Statistics;
import testsupport.Headless;
import utils.Screen;
import utils.TextureLoader;
import waves.WavesTest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class GameAndroidTest {
	/**
	 * The activity built in setUp; its started intents and dialogs are read through its shadow.
	 */
	private GameAndroid activity;
	/**
	 * The game the activity runs, driven by hand in startGame.
	 */
	private ApplicationListener game;

	/** Starts the app, then does the GL surface's part: create, resize and a first frame. */
	@Before
	public void setUp() throws Exception {
		// setup() takes the activity through create, start and resume, so the app is running
		// before the listener is used.
		activity = Robolectric.buildActivity(GameAndroid.class).setup().get();
		Headless.surface();
		Headless.forgetPlayer();
		// The player is reloaded and the texture cache emptied, so nothing loaded by another test
		// carries into this one.
		TextureLoader.clear();
		game = activity.getApplicationListener();
	}

	private void startGame() {
		game.create();
		game.resize(800, 480);
		game.render();
	}

	private Intent nextStarted() {
		// Takes the next intent the activity started off Robolectric's queue, or null when there
		// is none.
		return shadowOf(activity).getNextStartedActivity();
	}

	private AlertDialog dialog() {
		// Runs what is queued on the main looper first, so a dialog shown from a posted task
		// exists before the latest one is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling again lets the button's handler, and anything it posts, run before the test looks
		// for results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gameAndroidStartsTheLiteGameOnItsMainMenu() {
		// The second setting, music, is saved as off, so starting the game stops the track and
		// never plays it.
		new AndroidSettings(120, false, true).writer.write();
		Music music = mock(Music.class);
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newMusic(any())).thenReturn(music);
		MusicManager.stopMusic();
		MusicManager.unmuteMusic();
		// MusicManager is brought to a stopped, unmuted state on the mocked track and the calls so
		// far are cleared, so the checks count only what startGame does.
		clearInvocations(music);
		startGame();
		verify(music).stop();
		verify(music, never()).play();
		assertSame(activity, Gdx.app);
		assertEquals(Application.ApplicationType.Android, Gdx.app.getType());
		assertEquals("jaldera.app.lite", activity.getPackageName());
		assertTrue(Ui.texts().contains("JUNGLE MAYHEM"));
		assertTrue(Ui.texts().contains("LITE"));
		// Lite or not is decided by the package name: the lite package gives true, and a context
		// reporting the full package gives false.
		assertTrue(new ActionResolverAndroid(activity).isLiteVersion());
		Context full = mock(Context.class);
		when(full.getPackageName()).thenReturn("jaldera.app");
		assertFalse("the full version's package is not lite", new ActionResolverAndroid(full).isLiteVersion());
	}

	@Test
	public void rateAndOpenUriOpenTheStorePage() {
		startGame();
		Ui.press("RATE");
		Intent rate = nextStarted();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// RATE opens the store page of the lite app itself.
		assertEquals("market://details?id=jaldera.app.lite", rate.getDataString());
	}

	@Test
	public void alertBoxAndFullVersionQuestionShowTheirDialogs() {
		new ActionResolverAndroid(activity).showAlertBox("Title", "Message", "Fine");
		AlertDialog alert = dialog();
		assertEquals("Title", shadowOf(alert).getTitle());
		assertEquals("Message", shadowOf(alert).getMessage());
		assertEquals("Fine", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText());

		startGame();
		Ui.press("PLAY");
		game.render();
		Ui.press("UPGRADES");
		game.render();
		AlertDialog question = dialog();
		assertEquals("Sorry...", shadowOf(question).getTitle());
		assertTrue(shadowOf(question).getMessage().toString().startsWith("Upgrading is not available in the lite version."));
		click(question, AlertDialog.BUTTON_NEGATIVE);
		assertNull(nextStarted());
		// A second UPGRADES press asks again, and only the positive answer opens the full
		// version's page.
		Ui.press("UPGRADES");
		game.render();
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=jaldera.app", nextStarted().getDataString());
	}

	@Test
	public void theLiteStageEndOffersTheFullVersionThroughTheAndroidResolver() {
		// The screen reached after the lite stage's end with the Android resolver is the buy
		// screen.
		Screen buy = WavesTest.finish(0, 5, new ActionResolverAndroid(activity));
		assertTrue(buy instanceof BuyFullVersionScreen);
		Ui.press("YES PLEASE!");
		assertEquals("market://details?id=jaldera.app", nextStarted().getDataString());
	}

	private Screen play() {
		// Unlike PlayTest's load, this does not check the loading step; the second update is the
		// one that returns the area.
		Screen loading = new LoadingScreen(new IngameScreenData(0, 0, 1f, 1f, 10f, 10f, 0, 0), new ActionResolverAndroid(activity));
		loading.update(0.02f);
		return loading.update(0.02f);
	}

	@Test
	public void playingAnAreaTracksItsPageView() {
		play();
		// The page view is found in the log under the tracker's tag, naming stage 0 and area 0.
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalyticsTracker").stream().anyMatch(log -> log.msg.equals("page view /ingame/0/0")));
	}

	/** Holds a touch at x for the given time and tells how many metres, jumps and shots it gave. */
	private String touch(Screen area, int x, float seconds) {
		float metres = Statistics.getMetersTravelled();
		int jumps = Statistics.getNumJumps(), shots = Statistics.getBulletsFired();
		// Gdx.input is a mock here, so a held touch is just pointer 0 stubbed as touched at x.
		when(Gdx.input.isTouched(0)).thenReturn(true);
		when(Gdx.input.getX(0)).thenReturn(x);
		for (float t = 0; t < seconds; t += 0.02f) area.input().update(0.02f);
		when(Gdx.input.isTouched(0)).thenReturn(false);
		// Each word is added only if its count rose, so "" means the touch did nothing and "moves"
		// means it only moved the hero.
		return (Statistics.getMetersTravelled() > metres ? "moves" : "") + (Statistics.getNumJumps() > jumps ? "jumps" : "")
				+ (Statistics.getBulletsFired() > shots ? "shoots" : "");
	}

	@Test
	public void touchZonesFollowTheButtonSizeAndTheHudShowsTheButtons() {
		new AndroidSettings(100, true, true).writer.write();
		Screen area = play();
		for (float t = 0; t < 1; t += 0.02f) area.update(0.02f);
		// With a button size of 100, touches at 50 and 150 move, 750 jumps, 650 shoots, and 400,
		// mid-screen, does nothing.
		assertEquals("", touch(area, 400, 0.5f));
		assertEquals("moves", touch(area, 150, 0.5f));
		assertEquals("moves", touch(area, 50, 0.5f));
		assertEquals("jumps", touch(area, 750, 0.1f));
		for (float t = 0; t < 1; t += 0.02f) area.update(0.02f);
		assertEquals("shoots", touch(area, 650, 0.5f));

		SpriteBatch sb = spy(new SpriteBatch());
		area.draw(sb);
		ArgumentCaptor<Float> a = ArgumentCaptor.forClass(Float.class), b = ArgumentCaptor.forClass(Float.class);
		verify(sb).draw(eq(TextureLoader.load("controls/a.png")), a.capture(), anyFloat(), anyFloat(), anyFloat(), anyInt(), anyInt(), anyInt(), anyInt(), anyBoolean(), anyBoolean());
		verify(sb).draw(eq(TextureLoader.load("controls/b.png")), b.capture(), anyFloat(), anyFloat(), anyFloat(), anyInt(), anyInt(), anyInt(), anyInt(), anyBoolean(), anyBoolean());
		for (String control : new String[] { "left", "right" })
			verify(sb).draw(eq(TextureLoader.load("controls/" + control + ".png")), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyInt(), anyInt(), anyInt(), anyInt(), anyBoolean(), anyBoolean());
		// The captured x positions of the A and B textures must differ by exactly the saved button
		// size, 100.
		assertEquals("A sits one button size left of B", 100, b.getValue() - a.getValue(), 0.001f);
	}

	@Test
	public void androidSettingsScreenEditsSizeAndSoundAndPreviewsTheControls() {
		new AndroidSettings(100, false, true).writer.write();
		startGame();
		Ui.press("SETTINGS");
		game.render();
		Slider slider = Ui.find(Slider.class);
		assertEquals(100, slider.getValue(), 0f);
		assertFalse(Ui.find(CheckBox.class).isChecked());
		// Touching a quarter of the way along the slider changes the size and PLAY MUSIC toggles
		// the box, but CANCEL must throw both edits away.
		Ui.touch(slider, 0.25f);
		Ui.press("PLAY MUSIC");
		Ui.press("CANCEL");
		game.render();
		AndroidSettings saved = new AndroidSettings();
		saved.reader.read();
		assertEquals("CANCEL drops the edits", 100, saved.getButtonSize(), 0f);

		// The settings screen is built directly this time, so its stage becomes the one Ui reads.
		Screen settings = new AndroidSettingsScreen(new ActionResolverAndroid(activity));
		slider = Ui.find(Slider.class);
		Ui.touch(slider, 0.999f);
		// A touch at the slider's right end gives a size of 160.
		assertEquals(160, slider.getValue(), 0f);
		SpriteBatch sb = spy(new SpriteBatch());
		settings.draw(sb);
		// Drawing the screen previews the controls, the faded left one among them.
		verify(sb).draw(TextureLoader.load("controls/leftFaded.png"), 48f, 48f);
		Ui.press("PLAY MUSIC");
		assertTrue(Ui.press(settings, "SAVE") instanceof MainmenuScreen);
		saved.reader.read();
		// SAVE keeps the size of 160, turns music on from its saved off, and leaves sounds on.
		assertEquals(160, saved.getButtonSize(), 0f);
		assertTrue(saved.getPlayMusic());
		assertTrue(saved.getPlaySounds());
	}
}
