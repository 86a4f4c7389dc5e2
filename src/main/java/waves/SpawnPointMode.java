/*
 * Base for one step in a spawn point's sequence: update may return a spawned entity, and the step
 * ends once isFinished is set.
 */
package waves;

import entities.Entity;

import math.Vector2D;

public abstract class SpawnPointMode {
	protected boolean isFinished;
	
	protected SpawnPointMode() {
		isFinished = false;
	}
	
	public boolean isFinished() {
		return isFinished;
	}
	
	public void allocate() {
		// Do nothing by default
	}
	
	public abstract Entity update(float dTime, Vector2D position);
}
