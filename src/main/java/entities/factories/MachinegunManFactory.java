/*
 * Builds machine-gun enemies armed with a machinegun; spawn places each enemy and registers it.
 */
package entities.factories;

import ai.brains.MachinegunManBrain;

import entities.MachinegunMan;

import math.Vector2D;

import weapons.Machinegun;

public class MachinegunManFactory extends EnemyFactory<MachinegunMan> {

	@Override
	public MachinegunMan allocate() {
		MachinegunManBrain brain = new MachinegunManBrain(pm, hl);
		// Every enemy gets its own bullet factory, loaded from this factory's managers, so load
		// must run first.
		EnemyBulletFactory gmbf = new EnemyBulletFactory();
		gmbf.load(em, cm, erm);
		MachinegunMan e = new MachinegunMan(new Vector2D(), brain, new Machinegun(gmbf));
		return e;
	}

	@Override
	public void spawn(MachinegunMan e, Vector2D position) {
		e.aabb.position.set(position);
		register(e);
	}

}
