/*
 * Builds police-man enemies: allocate makes one at a default position with a brain using the path
 * manager and hero locator, and spawn places and registers it.
 */
package entities.factories;

import ai.brains.PoliceManBrain;

import entities.PoliceMan;

import math.Vector2D;

public class PoliceManFactory extends EnemyFactory<PoliceMan> {

	@Override
	public PoliceMan allocate() {
		PoliceManBrain brain = new PoliceManBrain(pm, hl);
		PoliceMan policeMan = new PoliceMan(new Vector2D(), brain);
		return policeMan;
	}

	@Override
	public void spawn(PoliceMan e, Vector2D position) {
		e.aabb.position.set(position);
		register(e);
	}

}
