/*
 * Spawns at most one random power-up per wave. The constructor caches spawn points (the centre of
 * each empty tile that rests on a solid tile and holds no spike) and builds a Timer whose delegate
 * places a power-up and marks the wave as served. update, called each frame, clears that mark when
 * the WaveManager reports a new wave and otherwise ticks the timer only while nothing has been
 * delivered and the wave is not 0.
 */
package powerups;

import entities.PointsPowerup;
import entities.Spike;
import entities.factories.LifePowerupFactory;
import entities.factories.PointsPowerupFactory;
import entities.factories.SpeedPowerupFactory;
import entities.factories.WeaponPowerupFactory;

import java.util.LinkedList;
import java.util.List;

import map.Map;

import math.Vector2D;

import utils.Timer;

import waves.WaveManager;

public class PowerupManager {
	private int currentWave = 0;

	private boolean powerupDelivered = false;

	private final WaveManager wm;

	private final List<Vector2D> positions;

	private Timer ppTimer;

	public PowerupManager(final WaveManager wm, final SpeedPowerupFactory spf, final PointsPowerupFactory ppf, final LifePowerupFactory lpf, final WeaponPowerupFactory wpf, final Map map, final List<Spike> spikes) {
		// register the waveManager
		this.wm = wm;

		// cache positions for power-ups (centre of an empty tile standing on a solid one)
		this.positions = new LinkedList<Vector2D>();
		// Column 0, column width-1 and row 0 are never candidates.
		for (int i = 1; i < map.width - 1; i++)
			for (int j = 1; j < map.height; j++) {
				if (map.tiles[i][j] == 0 && map.tiles[i][j+1] == 1 && !isSpike(spikes, i, j)) positions.add(new Vector2D(i * Map.TILE_SIZE + 16, j * Map.TILE_SIZE + 16));
			}
		
		// create the timer
		this.ppTimer = new Timer(20.f, new Timer.Delegate() {
			// The delegate shares positions and powerupDelivered with the enclosing manager;
			// positions must be non-empty, or get throws.
			@Override
			public void fire(final Timer timer) {
				// get a random number from 0 to 1
				float per = (float)Math.random();

				// decide which powerup to spawn
				Vector2D position = new Vector2D(positions.get((int)Math.floor(Math.random() * positions.size())));
				// Cumulative thresholds give speed, weapon and life 10% each, P200 20% and P100
				// 50%; for example, per 0.35 passes 0.3 and spawns P200.
				if (per < 0.1f) spf.create(position);
				else if (per < 0.2f) wpf.create(position);
				else if (per < 0.3f) lpf.create(position);
				else if (per < 0.5f) ppf.create(position, PointsPowerup.PointsPowerupType.P200);
				else ppf.create(position, PointsPowerup.PointsPowerupType.P100);

				// mark that a powerup has been delivered in this wave
				powerupDelivered = true;
				
				// reset the timer to a random time between 10 and 30 seconds
				float newTime = 10.f + (float)Math.random() * 20.f;
				timer.reset(newTime);
			}
		});
	}

	/**
	 * Linear scan that compares each spike's x and y directly with the tile indices given.
	 */
	private boolean isSpike(List<Spike> spikes, int x, int y) {
		boolean found = false;
		for (Spike s : spikes) {
			if (s.x == x && s.y == y) {
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * The timer is never reset on a new wave, so time left from the previous wave carries over,
	 * and the call that detects the change does not tick it.
	 */
	public void update(final float _dTime) {
		// check to see if a new wave has begun
		if (currentWave != wm.getCurrentWaveNumber()) {
			// update wave number
			currentWave = wm.getCurrentWaveNumber();

			// delivery has not yet happened
			powerupDelivered = false;
		}

		// if a powerup hasn't been delivered
		else if (!powerupDelivered && currentWave != 0) ppTimer.update(_dTime);
	}
}
