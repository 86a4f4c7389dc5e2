/*
 * Builds whip-ninja enemies: allocate makes one at a default position with a brain using the path
 * manager and hero locator, and spawn places and registers it.
 */
package entities.factories;

import ai.brains.WhipNinjaBrain;

import entities.WhipNinja;

import math.Vector2D;

public class WhipNinjaFactory extends EnemyFactory<WhipNinja> {

	@Override
	public WhipNinja allocate() {
		WhipNinjaBrain brain = new WhipNinjaBrain(pm, hl);
		WhipNinja whipNinja = new WhipNinja(new Vector2D(), brain);
		return whipNinja;
	}

	@Override
	public void spawn(WhipNinja e, Vector2D position) {
		e.aabb.position.set(position);
		register(e);
	}

}
