/*
 * Parses every map of every stage twice, once through a MapHandler wired to mock managers and
 * enemy factories and once through a SpikeHandler, and checks each map's tileset, start tile,
 * spawn points and waves. The factory mocks are created once and shared by all maps, so their
 * allocate calls add up for the final check that the maps together use all nine enemy types. The
 * wave and spawn point managers are new for each map, so each map's own calls are verified.
 */
package map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import entities.factories.DroidFactory;
import entities.factories.EnemyFactory;
import entities.factories.FatManFactory;
import entities.factories.GunManFactory;
import entities.factories.MachinegunManFactory;
import entities.factories.NinjaFactory;
import entities.factories.PoliceManFactory;
import entities.factories.ShotgunManFactory;
import entities.factories.SpikeFactory;
import entities.factories.StickManFactory;
import entities.factories.WhipNinjaFactory;

import java.util.LinkedList;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import testsupport.Headless;
import waves.SpawnPointManager;
import waves.SpawnPointMode;
import waves.Wave;
import waves.WaveManager;

public class MapsTest {
	@Test
	public void everyMapIsPlayableAndTogetherTheyUseEveryEnemyAndSpikes() {
		Headless.start();
		StickManFactory smf = mock(StickManFactory.class);
		GunManFactory gmf = mock(GunManFactory.class);
		FatManFactory fmf = mock(FatManFactory.class);
		WhipNinjaFactory wnf = mock(WhipNinjaFactory.class);
		NinjaFactory nf = mock(NinjaFactory.class);
		ShotgunManFactory sgmf = mock(ShotgunManFactory.class);
		MachinegunManFactory mgmf = mock(MachinegunManFactory.class);
		PoliceManFactory pmf = mock(PoliceManFactory.class);
		DroidFactory df = mock(DroidFactory.class);
		int spikes = 0, maps = 0;
		for (Stage stage : StageList.list) {
			for (String name : stage.maps) {
				WaveManager wm = mock(WaveManager.class);
				SpawnPointManager spm = mock(SpawnPointManager.class);
				MapHandler mh = new MapHandler(wm, spm, smf, gmf, fmf, wnf, nf, sgmf, mgmf, pmf, df);
				new MapParser(mh).parse("maps/" + name);
				Map map = mh.getMap();
				assertEquals("dirt", map.tileset);

				// The start position is in pixels; dividing by Map.TILE_SIZE and truncating gives
				// the tile column x and row y.
				int x = (int) (map.startingPosition.x / Map.TILE_SIZE), y = (int) (map.startingPosition.y / Map.TILE_SIZE);
				assertEquals(name, 0, map.tiles[x][y]);
				boolean ground = false;
				// Scans the same column from the row below the start to the bottom; rows grow
				// downward, so any tile of value 1 there counts as ground under the start.
				for (int j = y + 1; j < map.height; j++) ground |= map.tiles[x][j] == 1;
				assertTrue(name + " has ground under the start", ground);

				verify(spm, atLeastOnce()).add(any());
				ArgumentCaptor<Wave> waves = ArgumentCaptor.forClass(Wave.class);
				verify(wm, atLeastOnce()).addWave(waves.capture());
				for (Wave wave : waves.getAllValues()) {
					assertFalse(wave.sequences.isEmpty());
					for (LinkedList<SpawnPointMode> sequence : wave.sequences)
						for (SpawnPointMode mode : sequence) mode.allocate();
				}

				// Spikes come from a second parse of the same file, through a SpikeHandler with
				// its own mock factory.
				SpikeHandler sh = new SpikeHandler(mock(SpikeFactory.class));
				new MapParser(sh).parse("maps/" + name);
				spikes += sh.getSpikes().size();
				maps++;
			}
		}
		// The count is exact, so adding or removing a map in StageList needs this number changed.
		assertEquals(13, maps);
		assertTrue(spikes > 0);
		// Each of the nine shared factories must have been allocated by at least one map.
		for (EnemyFactory<?> f : new EnemyFactory<?>[] { smf, gmf, fmf, wnf, nf, sgmf, mgmf, pmf, df })
			verify(f, atLeastOnce()).allocate();
	}
}
