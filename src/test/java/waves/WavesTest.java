/*
 * Drives WaveManager and SpawnPointManager against an empty save. finish runs a wave manager that
 * has no waves until it returns another screen; the tests then check which screen the end of a
 * stage and area gives and what the player record gains. The last test steps a hand-built wave
 * with a mock StickManFactory to check the wait before spawning, one enemy at a time, and when the
 * manager reports empty.
 */
package waves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import ai.HeroLocator;

import entities.Hero;
import entities.StickMan;
import entities.factories.StickManFactory;

import jaldera.BuyFullVersionScreen;
import jaldera.EndScreen;
import jaldera.IngameScreen;

import java.util.Arrays;
import java.util.LinkedList;

import math.Vector2D;

import org.junit.Before;
import org.junit.Test;

import player.CurrentPlayer;
import player.Player;
import testsupport.Headless;
import utils.ActionResolver;
import utils.ActionResolverDesktop;
import utils.Screen;
import weapons.HeroPistol;

public class WavesTest {
	@Before
	public void setUp() throws Exception {
		// Every test starts with no save files and no loaded player, so unlocks, cleared areas and
		// money begin at zero.
		Headless.freshSaves();
	}

	/** Runs a wave manager with no waves left, the hero past the right edge, until it changes the screen. */
	public static Screen finish(int stage, int area, ActionResolver ar) {
		HeroLocator hl = new HeroLocator();
		// With the level width 1280 passed to update, x 1270 is 10 pixels from the right end.
		hl.hero = new Hero(new Vector2D(1270, 100), new HeroPistol(null, 1), null, 1);
		WaveManager wm = new WaveManager(new SpawnPointManager(), hl, stage, area, 0, ar);
		Screen current = mock(Screen.class);
		// 1000 steps of 0.02 s give 20 s of game time; if the screen never changes the mock comes
		// back, so the instanceof checks fail rather than loop forever.
		for (int i = 0; i < 1000; i++) {
			Screen next = wm.update(0.02f, current, 1280);
			if (next != current) return next;
		}
		return current;
	}

	@Test
	public void clearedAreasOpenTheNextAreaThenTheNextStageThenTheEnd() throws Exception {
		Player player = CurrentPlayer.getPlayer();
		assertTrue(finish(0, 0, new ActionResolverDesktop()) instanceof IngameScreen);
		assertTrue(player.isUnlocked(0, 1));
		assertEquals(1, player.getClearedAreas());
		assertTrue("a replay is not counted again", finish(0, 0, new ActionResolverDesktop()) instanceof IngameScreen);
		assertEquals(1, player.getClearedAreas());

		// Finishing area 5 of stage 0 unlocks area 0 of stage 1 and counts as the second cleared
		// area.
		assertTrue(finish(0, 5, new ActionResolverDesktop()) instanceof IngameScreen);
		assertTrue(player.isUnlocked(1, 0));
		assertEquals(2, player.getClearedAreas());

		// Taken before the last finish, with 2 × 250 matching the two areas cleared above.
		int money = player.getMoney() + player.getPoints() + 2 * 250;
		Headless.window(480, 800);
		assertTrue("a window taller than wide too", finish(2, 0, new ActionResolverDesktop()) instanceof EndScreen);
		assertEquals("the end pays out", money, player.getMoney());
		// Forgetting the player forces the next getPlayer to read the save file, so this shows the
		// payout was written as well as held in memory.
		Headless.forgetPlayer();
		assertEquals("and saves", money, CurrentPlayer.getPlayer().getMoney());
	}

	@Test
	public void theLiteBuildEndsItsStageWithTheBuyFullVersionScreen() throws Exception {
		ActionResolver lite = mock(ActionResolver.class);
		when(lite.isLiteVersion()).thenReturn(true);
		// One cleared area is added first; in the lite build, finishing the last area of stage 0
		// gives the buy screen and leaves stage 1 locked.
		CurrentPlayer.getPlayer().addClearedArea();
		assertTrue(finish(0, 5, lite) instanceof BuyFullVersionScreen);
		assertFalse(CurrentPlayer.getPlayer().isUnlocked(1, 0));
		Headless.forgetPlayer();
		// Reading again from the file shows 250 was banked and saved from an otherwise empty save.
		assertEquals("banked and saved", 250, CurrentPlayer.getPlayer().getMoney());
	}

	@Test
	public void aSpawnPointWaitsThenSpawnsItsSequenceOneEnemyAtATime() {
		StickManFactory factory = mock(StickManFactory.class);
		StickMan first = new StickMan(new Vector2D(), null), second = new StickMan(new Vector2D(), null);
		// allocate returns first, then second, so each spawn mode below holds its own StickMan.
		when(factory.allocate()).thenReturn(first, second);
		SpawnPointMode spawnFirst = new SpawnSPM<StickMan>(factory), spawnSecond = new SpawnSPM<StickMan>(factory);
		spawnFirst.allocate();
		spawnSecond.allocate();
		Wave wave = new Wave(1);
		// The first sequence waits 1 s, then spawns two StickMen; the second sequence only waits.
		wave.sequences.add(new LinkedList<SpawnPointMode>(Arrays.asList(new WaitSPM(1), spawnFirst, spawnSecond)));
		wave.sequences.add(new LinkedList<SpawnPointMode>(Arrays.asList(new WaitSPM(1))));
		SpawnPointManager spm = new SpawnPointManager();
		Vector2D at = new Vector2D(64, 32);
		SpawnPoint point = new SpawnPoint(at);
		spm.add(point);
		spm.load(wave);

		// After 0.5 s the wait is not over; after five more updates, 3 s in all, the first
		// StickMan has spawned at the point, but the second has not.
		spm.update(0.5f);
		verify(factory, never()).spawn(first, at);
		for (int i = 0; i < 5; i++) spm.update(0.5f);
		verify(factory).spawn(first, at);
		verify(factory, never()).spawn(second, at);
		assertFalse(spm.allEmpty());

		first.hurt(1000);
		// The hurt StickMan gets 10 s of its own updates before the manager's next update, and
		// only then does the manager spawn the second.
		for (int i = 0; i < 100; i++) first.update(0.1f);
		spm.update(0.1f);
		verify(factory, times(1)).spawn(second, at);
		second.hurt(1000);
		for (int i = 0; i < 100; i++) second.update(0.1f);
		spm.update(0.1f);
		// Two updates after the second StickMan is gone, the manager reports empty, although the
		// second sequence's wait was never run.
		spm.update(0.1f);
		assertTrue("the sequence beyond the spawn points is ignored", spm.allEmpty());
	}
}
