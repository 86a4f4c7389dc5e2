/*
 * Builds fat-man enemies: allocate makes one at a default position with a brain using the path
 * manager and hero locator, and spawn places and registers it.
 */
package entities.factories;

import ai.brains.FatManBrain;

import entities.FatMan;

import math.Vector2D;

public class FatManFactory extends EnemyFactory<FatMan> {

	@Override
	public FatMan allocate() {
		FatManBrain brain = new FatManBrain(pm, hl);
		FatMan fatMan = new FatMan(new Vector2D(), brain);
		return fatMan;
	}

	@Override
	public void spawn(FatMan e, Vector2D position) {
		e.aabb.position.set(position);
		register(e);
	}

}
