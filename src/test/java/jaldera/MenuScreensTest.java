/*
 * Drives the menu screens headlessly through their buttons and keys, checking where each one
 * leads, what it shows and what it saves. Settings, upgrades and statistics are written and read
 * back, and the lite build's extra text and store prompts are checked through a mocked resolver.
 * Each screen is built just before it is read, because Ui works on the stage that the newest
 * screen handed to the input.
 */
package jaldera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;

import entities.StickMan;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import music.MusicManager;

import player.CurrentPlayer;
import player.DesktopSettings;
import player.Player;
import player.Statistics;
import testsupport.Headless;
import utils.ActionResolver;
import utils.ActionResolverDesktop;
import utils.Screen;

public class MenuScreensTest {
	private final ActionResolver ar = new ActionResolverDesktop();

	/** A resolver that says the build is lite, as the Android lite app's does. */
	private static ActionResolver lite() {
		// Unstubbed methods of the mock do nothing and record their calls, which is what the
		// openUri and showFullVersionQuestion checks read.
		ActionResolver lite = mock(ActionResolver.class);
		when(lite.isLiteVersion()).thenReturn(true);
		return lite;
	}

	@Before
	public void setUp() throws Exception {
		// Each test begins from fresh saves, so money, unlocks and settings left by another test
		// do not change the results.
		Headless.freshSaves();
	}

	@Test
	public void mainMenuLeadsToEachScreenAndShowsLiteOnlyInTheLiteBuild() {
		Screen menu = new MainmenuScreen(ar);
		assertTrue(Ui.texts().contains("JUNGLE MAYHEM"));
		assertFalse(Ui.texts().contains("LITE"));
		assertTrue(Ui.press(menu, "PLAY") instanceof PlayerScreen);
		// A new menu is built for each button, because building the screen that the last press led
		// to made that screen's stage the one Ui reads.
		menu = new MainmenuScreen(ar);
		assertTrue(Ui.press(menu, "SETTINGS") instanceof DesktopSettingsScreen);
		menu = new MainmenuScreen(ar);
		assertTrue(Ui.press(menu, "CREDITS") instanceof CreditsScreen);

		ActionResolver lite = lite();
		menu = new MainmenuScreen(lite);
		assertTrue(Ui.texts().contains("LITE"));
		// With the mocked lite resolver, RATE keeps the menu up and no store address is opened.
		assertSame("RATE opens the store only on Android", menu, Ui.press(menu, "RATE"));
		verify(lite, never()).openUri(anyString());
	}

	@Test
	public void exitEndsTheProgramAndDisposeSavesStatistics() {
		Application real = Gdx.app, app = spy(real);
		// Only exit is stubbed on the spy, so the test JVM is not ended; the finally block puts
		// the real Application back for later tests.
		doNothing().when(app).exit();
		Gdx.app = app;
		try {
			Game game = new Game(ar);
			game.create();
			Ui.press("EXIT");
			// Game acts on the press only during render, so exit is checked after the frame.
			game.render();
			verify(app).exit();
			game.dispose();
			// dispose writes the statistics file under .JaldeRa in external storage.
			assertTrue(Gdx.files.external(".JaldeRa/statistics").exists());
		} finally {
			Gdx.app = real;
		}
	}

	@Test
	public void creditsGoBackToTheMainMenu() {
		assertTrue(Ui.press(new CreditsScreen(ar), "BACK") instanceof MainmenuScreen);
	}

	@Test
	public void settingsSaveWritesAndMutesWhileCancelDropsTheEdit() {
		Music music = mock(Music.class);
		Gdx.audio = mock(com.badlogic.gdx.Audio.class);
		when(Gdx.audio.newMusic(any())).thenReturn(music);
		MusicManager.stopMusic();
		// These calls bring MusicManager to a known state, unmuted and playing the menu track from
		// the mocked Audio, whatever an earlier test left; clearInvocations then makes the checks
		// below count only what the settings screen does.
		MusicManager.unmuteMusic();
		MusicManager.playIngameMusic();
		verify(music).dispose();
		MusicManager.playMenuMusic();
		clearInvocations(music);
		// Music and sounds both start switched on in the saved settings.
		new DesktopSettings(true, true).writer.write();

		Screen settings = new DesktopSettingsScreen(ar);
		Ui.press("PLAY MUSIC");
		assertTrue(Ui.press(settings, "CANCEL") instanceof MainmenuScreen);
		DesktopSettings saved = new DesktopSettings();
		// CANCEL leaves the saved file as it was, with music still on.
		saved.reader.read();
		assertTrue(saved.getPlayMusic());

		settings = new DesktopSettingsScreen(ar);
		Ui.press("PLAY MUSIC");
		assertTrue(Ui.press(settings, "SAVE") instanceof MainmenuScreen);
		// The same settings object is read again and picks up what SAVE wrote: music off, sounds
		// untouched.
		saved.reader.read();
		assertFalse(saved.getPlayMusic());
		assertTrue(saved.getPlaySounds());
		// Turning music off on SAVE also stops and disposes the playing track.
		verify(music).stop();
		verify(music).dispose();
		clearInvocations(music);

		// read again when the game starts: the menu's music stays off
		Game game = new Game(ar);
		game.create();
		// A new Game reads the saved settings in create, so the menu track never starts.
		verify(music, never()).play();
	}

	@Test
	public void playerScreenOffersContinueAtTheFarthestAreaAndItsButtons() {
		Screen player = new PlayerScreen(ar);
		assertTrue(Ui.texts().contains("START"));
		assertTrue(Ui.texts().contains("100%"));
		assertTrue(Ui.press(player, "START") instanceof LoadingScreen);

		CurrentPlayer.getPlayer().unlock(0, 1);
		CurrentPlayer.getPlayer().unlock(0, 2);
		CurrentPlayer.getPlayer().addMoney(4321);
		player = new PlayerScreen(ar);
		// With two areas after the first one unlocked, CONTINUE names the farthest of them, and
		// the added money shows.
		assertTrue(Ui.texts().contains("CONTINUE\nSTAGE 3-1"));
		assertTrue(Ui.texts().contains("4321"));
		assertTrue(Ui.press(player, "STAGE SELECT") instanceof StageSelectScreen);
		player = new PlayerScreen(ar);
		assertTrue(Ui.press(player, "UPGRADES") instanceof UpgradeScreen);
		player = new PlayerScreen(ar);
		assertTrue(Ui.press(player, "STATISTICS") instanceof StatisticsScreen);
		player = new PlayerScreen(ar);
		assertTrue(Ui.press(player, "BACK") instanceof MainmenuScreen);
	}

	@Test
	public void stageSelectStepsAndClampsByKeysAndLockedStagesCannotBeSelected() {
		Screen select = new StageSelectScreen(0, ar);
		Headless.key(Keys.LEFT, true);
		select.input();
		Headless.key(Keys.LEFT, false);
		assertTrue("clamped at the first stage", Ui.texts().contains("STAGE 1"));
		Headless.key(Keys.RIGHT, true);
		select.input();
		assertTrue(Ui.texts().contains("STAGE 2\nLOCKED"));
		assertSame(select, Ui.press(select, "SELECT"));
		Headless.key(Keys.RIGHT, false);
		Headless.key(Keys.ENTER, true);
		select.input();
		Headless.key(Keys.ENTER, false);
		assertSame("a select key keeps a locked stage closed", select, select.update(0.016f));
		Headless.key(Keys.RIGHT, true);
		select.input();
		select.input();
		Headless.key(Keys.RIGHT, false);
		assertTrue("clamped at the last stage", Ui.texts().contains("STAGE 3\nLOCKED"));

		CurrentPlayer.getPlayer().unlock(2, 0);
		// Unlocking stage index 2 and opening the screen on that stage lets ENTER lead on to its
		// area selection.
		select = new StageSelectScreen(2, ar);
		Headless.key(Keys.ENTER, true);
		select.input();
		Headless.key(Keys.ENTER, false);
		assertTrue(select.update(0.016f) instanceof AreaSelectScreen);
		assertTrue(Ui.press(new StageSelectScreen(ar), "BACK") instanceof PlayerScreen);
	}

	@Test
	public void areaSelectStepsAndClampsAndStartsOnlyUnlockedAreas() {
		CurrentPlayer.getPlayer().unlock(0, 1);
		// With area index 1 unlocked and shown first, one step right reaches the locked AREA 3.
		Screen select = new AreaSelectScreen(0, 1, ar);
		Headless.key(Keys.RIGHT, true);
		select.input();
		Headless.key(Keys.RIGHT, false);
		assertTrue(Ui.texts().contains("AREA 3\nLOCKED"));
		assertSame(select, Ui.press(select, "SELECT"));
		Headless.key(Keys.SPACE, true);
		select.input();
		Headless.key(Keys.SPACE, false);
		assertSame("a select key keeps a locked area closed", select, select.update(0.016f));
		Headless.key(Keys.LEFT, true);
		// Four steps left from AREA 3 run past the first area, so it is the clamp that leaves AREA
		// 1 showing.
		for (int i = 0; i < 4; i++) select.input();
		Headless.key(Keys.LEFT, false);
		assertTrue("clamped at the first area", Ui.texts().contains("AREA 1"));
		assertTrue(Ui.press(select, "SELECT") instanceof LoadingScreen);
		assertTrue(Ui.press(new AreaSelectScreen(0, 0, ar), "BACK") instanceof StageSelectScreen);
	}

	@Test
	public void upgradesCostMoreEachLevelAreSavedAtOnceAndStopAtTheLimits() throws Exception {
		Player player = CurrentPlayer.getPlayer();
		player.addMoney(2200);
		Screen upgrades = new UpgradeScreen(ar);
		// The first health level costs 1000, so 2200 falls to 1200.
		Ui.press("+5%");
		assertEquals(1200, player.getMoney());
		assertEquals(1, player.getPermanentHealthUpgrade());
		assertTrue("the next level costs 1250", Ui.texts().contains("-1250"));
		Ui.press("+5%");
		assertEquals("1250 is past the money left", 1, player.getPermanentHealthUpgrade());
		// The first weapon level also costs 1000, leaving 200 of the 1200.
		Ui.press("+2%");
		assertEquals(200, player.getMoney());
		assertEquals(1, player.getPermanentWeaponUpgrade());

		// Reloading the player from the save shows that the purchases were written at once, before
		// any screen closed.
		Headless.forgetPlayer();
		Player saved = CurrentPlayer.getPlayer();
		assertEquals(200, saved.getMoney());
		assertEquals(1, saved.getPermanentHealthUpgrade());

		// The levels below are raised without charge, so the money stays at 100200 while health
		// climbs to 20.
		saved.addMoney(100000);
		while (saved.getPermanentHealthUpgrade() < 20) saved.addHealthUpgrade();
		upgrades = new UpgradeScreen(ar);
		Ui.press("+5%");
		assertEquals("level 20 is the cap", 20, saved.getPermanentHealthUpgrade());
		// Pressing at the cap neither raises the level nor takes money.
		assertEquals(100200, saved.getMoney());
		assertTrue(Ui.press(upgrades, "BACK") instanceof PlayerScreen);
	}

	@Test
	public void theLiteBuildAsksAboutTheFullVersionForUpgradesAndOffersItAfterTheStage() {
		ActionResolver lite = lite();
		Screen player = new PlayerScreen(lite);
		// In the lite build, UPGRADES keeps the player screen and asks the resolver to offer the
		// full version.
		assertSame(player, Ui.press(player, "UPGRADES"));
		verify(lite).showFullVersionQuestion("Upgrading");
		assertTrue(Ui.press(new BuyFullVersionScreen(lite), "NO THANKS...") instanceof PlayerScreen);
		verify(lite, never()).openUri(anyString());
		assertTrue(Ui.press(new BuyFullVersionScreen(lite), "YES PLEASE!") instanceof PlayerScreen);
		// Only YES PLEASE! opens a store address, and it is the full version's, not the lite
		// app's.
		verify(lite).openUri("market://details?id=jaldera.app");
	}

	@Test
	public void statisticsScreenShowsTheSavedStatistics() {
		// the figures checked differ: more jumps than kills
		Statistics.addKill(StickMan.class);
		while (Statistics.getNumJumps() <= Statistics.getKills(StickMan.class)) Statistics.addJump();
		// Jumps were added until they outnumber the kills, so the two figures differ and a lookup
		// of the wrong row would fail.
		String kills = String.valueOf(Statistics.getKills(StickMan.class)), jumps = String.valueOf(Statistics.getNumJumps());
		Statistics.writer.write();
		// This jump comes after the write, so reading back drops it and the screen must show the
		// saved counts.
		Statistics.addJump();
		Statistics.reader.read();
		Screen statistics = new StatisticsScreen(ar);
		List<String> texts = Ui.texts();
		assertEquals("the stickman's count follows the fat man's", kills, texts.get(texts.indexOf("KILLS") + 2));
		assertEquals(jumps, texts.get(texts.indexOf("JUMPS: ") + 1));
		assertTrue(Ui.press(statistics, "BACK") instanceof PlayerScreen);
	}

	@Test
	public void afterAResizeClicksLandWhereTheMenusAreDrawn() {
		Game game = new Game(ar);
		game.create();
		// The window is 1000x600, so Ui scales its touches by 1.25, and the presses hit the
		// buttons only if Game has scaled the menus the same way.
		Headless.window(1000, 600);
		game.resize(1000, 600);
		Ui.press("PLAY");
		game.render();
		assertTrue(Ui.texts().contains("START"));
		Ui.press("BACK");
		game.render();
		assertTrue(Ui.texts().contains("JUNGLE MAYHEM"));
	}
}
