/*
 * A spawn mode that spawns nothing and finishes when its timer fires, fed by update's time deltas.
 */
package waves;

import entities.Entity;

import math.Vector2D;

import utils.Timer;

public class WaitSPM extends SpawnPointMode {
	private final Timer timer;
	
	public WaitSPM(float time) {
		super();
		timer = new Timer(time, new Timer.Delegate() {

			@Override
			public void fire(Timer t) {
				isFinished = true;
			}
		});
	}

	@Override
	public Entity update(float dTime, Vector2D position) {
		timer.update(dTime);
		return null;
	}

}
