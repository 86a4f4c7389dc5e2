/*
 * Builds droid enemies: allocate makes an unregistered droid whose brain gets only the hero
 * locator, and spawn moves it to a position and registers it.
 */
package entities.factories;

import ai.brains.DroidBrain;

import entities.Droid;

import math.Vector2D;

public class DroidFactory extends EnemyFactory<Droid> {

	@Override
	public Droid allocate() {
		DroidBrain brain = new DroidBrain(hl);
		Droid droid = new Droid(new Vector2D(), brain);
		return droid;
	}

	@Override
	public void spawn(Droid droid, Vector2D position) {
		droid.aabb.position.set(position);
		register(droid);
	}

}
