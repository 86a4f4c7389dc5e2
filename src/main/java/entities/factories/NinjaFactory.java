/*
 * Builds ninja enemies: allocate makes one with a brain using the path manager and hero locator,
 * and spawn places it and registers it.
 */
package entities.factories;

import ai.brains.NinjaBrain;

import entities.Ninja;

import math.Vector2D;

public class NinjaFactory extends EnemyFactory<Ninja> {

	@Override
	public Ninja allocate() {
		NinjaBrain brain = new NinjaBrain(pm, hl);
		Ninja ninja = new Ninja(new Vector2D(), brain);
		return ninja;
	}

	@Override
	public void spawn(Ninja e, Vector2D position) {
		e.aabb.position.set(position);
		register(e);
	}

}
