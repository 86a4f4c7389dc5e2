/*
 * Builds stick-man enemies: allocate makes one at a default position with a brain using the path
 * manager and hero locator, and spawn places and registers it.
 */
package entities.factories;

import ai.brains.StickManBrain;

import entities.StickMan;

import math.Vector2D;

public class StickManFactory extends EnemyFactory<StickMan> {

	@Override
	public StickMan allocate() {
		StickManBrain brain = new StickManBrain(pm, hl);
		StickMan stickMan = new StickMan(new Vector2D(), brain);
		return stickMan;
	}

	@Override
	public void spawn(StickMan e, Vector2D position) {
		e.aabb.position.set(position);
		register(e);
	}

}
