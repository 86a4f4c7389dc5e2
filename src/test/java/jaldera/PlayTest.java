/*
 * Plays real areas headlessly, frame by frame, with keys held down. One area is cleared and left
 * by its right edge, the pause keys and the give-up path are checked, and a run into spikes ends
 * in the debriefing. Progress is read through Statistics and the saved player.
 */
package jaldera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.StickMan;

import org.junit.Before;
import org.junit.Test;

import player.CurrentPlayer;
import player.Player;
import player.Statistics;
import testsupport.Headless;
import utils.ActionResolver;
import utils.ActionResolverDesktop;
import utils.Screen;

public class PlayTest {
	private final ActionResolver ar = new ActionResolverDesktop();
	private SpriteBatch sb;

	@Before
	public void setUp() throws Exception {
		Headless.freshSaves();
		// Each test gets its own batch for the draws that play() makes.
		sb = new SpriteBatch();
	}

	/** Loads an area as PLAY > START does: the loading screen is drawn once, then the area built. */
	private Screen load(int stage, int area, float weapon, float health, int areasCleared) {
		Screen loading = new LoadingScreen(new IngameScreenData(stage, area, weapon, 1f, health, health, 0, areasCleared), ar);
		assertSame(loading, loading.update(0.02f));
		Screen ingame = loading.update(0.02f);
		assertTrue(ingame instanceof IngameScreen);
		return ingame;
	}

	/** Runs frames as Game does, holding the keys, until the screen changes or the time is up. */
	private Screen play(Screen screen, float seconds, int... keys) {
		for (int key : keys) Headless.key(key, true);
		// The finally block releases the keys even when the loop returns early or a frame throws,
		// so no key stays held into the next call or test.
		try {
			for (float t = 0; t < seconds; t += 0.02f) {
				Screen next = screen.input().update(0.02f);
				// Returns at the first frame whose update gives another screen, without drawing
				// the old one.
				if (next != screen) return next;
				screen.draw(sb);
			}
			return screen;
		} finally {
			for (int key : keys) Headless.key(key, false);
		}
	}

	@Test
	public void theFirstAreaIsPlayedToItsEndAndTheHeroWalksIntoTheNext() {
		int kills = Statistics.getKills(StickMan.class), fired = Statistics.getBulletsFired(), jumps = Statistics.getNumJumps();
		float metres = Statistics.getMetersTravelled();
		Screen area = load(0, 0, 30f, 1000f, 0);
		assertSame(area, play(area, 0.5f, Keys.X));
		assertTrue("X jumps", Statistics.getNumJumps() > jumps);
		assertSame(area, play(area, 60f, Keys.Y));
		assertEquals("both waves of stickmen are shot", kills + 4, Statistics.getKills(StickMan.class));
		assertTrue("Y shoots", Statistics.getBulletsFired() > fired);
		assertTrue(Statistics.getBulletHits() > 0);

		Screen next = area;
		// Up to 60 rounds of 0.5 s, 30 s in all, of running right with a jump; the loop ends as
		// soon as a round returns a new screen.
		for (int i = 0; i < 60 && next == area; i++) {
			// jump must be released between jumps
			next = play(area, 0.3f, Keys.RIGHT, Keys.X);
			if (next == area) next = play(area, 0.2f, Keys.RIGHT);
		}
		assertTrue("walking past the right edge opens the next area", next instanceof IngameScreen);
		assertTrue(Statistics.getMetersTravelled() > metres);
		assertTrue(next != area && CurrentPlayer.getPlayer().isUnlocked(0, 1));
		assertEquals(1, CurrentPlayer.getPlayer().getClearedAreas());
	}

	@Test
	public void pauseStopsPlayUntilResumeAndGivingUpBanksIntoTheDebriefing() throws Exception {
		Player player = CurrentPlayer.getPlayer();
		// Cleared areas start at 1, matching the areasCleared passed to load.
		player.addClearedArea();
		Screen area = load(0, 1, 1f, 10f, 1);
		// the pause menu's buttons are pressed where a resized window draws them
		Headless.window(1000, 600);
		area.resize(1000, 600);
		play(area, 3f);
		for (int key : new int[] { Keys.P, Keys.ESCAPE, Keys.BACK, Keys.MENU }) {
			// One frame with the key held pauses the area; the next play() holds RIGHT for 1 s,
			// and the metres must not change.
			play(area, 0.02f, key);
			float metres = Statistics.getMetersTravelled();
			assertSame(area, play(area, 1f, Keys.RIGHT));
			assertEquals("paused by " + Keys.toString(key), metres, Statistics.getMetersTravelled(), 0f);
			// RESUME is pressed where the pause menu is drawn at the window's 1000x600 scale.
			Ui.press("RESUME");
			play(area, 0.5f, Keys.RIGHT);
			assertTrue(Statistics.getMetersTravelled() > metres);
		}

		play(area, 0.02f, Keys.P);
		// Giving up banks the run: the money afterwards must be the old money plus the points plus
		// 250.
		int money = player.getMoney() + player.getPoints() + 250;
		Ui.press("EXIT / GIVE UP");
		// The press takes effect on the next update, which returns the debriefing.
		Screen debriefing = area.update(0.02f);
		assertTrue(debriefing instanceof DebriefingScreen);
		assertEquals(money, player.getMoney());
		Headless.forgetPlayer();
		assertEquals("banked money is saved", money, CurrentPlayer.getPlayer().getMoney());
		assertTrue(Ui.press(debriefing, "CONTINUE") instanceof PlayerScreen);
	}

	@Test
	public void aHeroWhoRunsIntoSpikesDiesIntoTheDebriefing() {
		Screen area = load(1, 2, 1f, 10f, 0);
		// Stage index 1, area index 2, with health 10: holding RIGHT for at most 10 s must end on
		// the debriefing.
		assertTrue(play(area, 10f, Keys.RIGHT) instanceof DebriefingScreen);
	}
}
