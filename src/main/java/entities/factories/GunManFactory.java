/*
 * Builds gun-man enemies armed with a pistol; spawn places each enemy and registers it.
 */
package entities.factories;

import ai.brains.GunManBrain;

import entities.GunMan;

import math.Vector2D;

import weapons.GunManPistol;

public class GunManFactory extends EnemyFactory<GunMan> {

	@Override
	public GunMan allocate() {
		GunManBrain brain = new GunManBrain(pm, hl);
		// Each enemy gets its own bullet factory, loaded from this factory's managers, so load
		// must already have run.
		EnemyBulletFactory gmbf = new EnemyBulletFactory();
		gmbf.load(em, cm, erm);
		GunMan e = new GunMan(new Vector2D(), brain, new GunManPistol(gmbf));
		return e;
	}

	@Override
	public void spawn(GunMan e, Vector2D position) {
		e.aabb.position.set(position);
		register(e);
	}

}
