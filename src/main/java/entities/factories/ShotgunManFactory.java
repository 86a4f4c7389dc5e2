/*
 * Builds shotgun enemies armed with a shotgun; spawn places each enemy and registers it.
 */
package entities.factories;

import ai.brains.ShotgunManBrain;

import entities.ShotgunMan;

import math.Vector2D;

import weapons.Shotgun;

public class ShotgunManFactory extends EnemyFactory<ShotgunMan> {

	@Override
	public ShotgunMan allocate() {
		ShotgunManBrain brain = new ShotgunManBrain(pm, hl);
		// Each enemy gets a separate bullet factory, loaded from this factory's managers, so load
		// must run first.
		EnemyBulletFactory gmbf = new EnemyBulletFactory();
		gmbf.load(em, cm, erm);
		ShotgunMan e = new ShotgunMan(new Vector2D(), brain, new Shotgun(gmbf));
		return e;
	}

	@Override
	public void spawn(ShotgunMan e, Vector2D position) {
		e.aabb.position.set(position);
		register(e);
	}

}
