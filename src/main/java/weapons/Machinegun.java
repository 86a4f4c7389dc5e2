/*
 * Enemy weapon that fires one bullet per shot, with a 0.7 s interval, a short 0.1 s charge and 0.7
 * damage.
 */
package weapons;

import entities.factories.EnemyBulletFactory;

/**
 * L'arma principale del path:Turret.
 * @see Turret
 */
public class Machinegun extends Weapon {
	private static final float SHOOT_TIME = 0.7f;
	private static final float CHARGE_TIME = 0.1f;
	private static final float DAMAGE = 0.7f;

	public Machinegun(final EnemyBulletFactory bf) {
		super(SHOOT_TIME, CHARGE_TIME, DAMAGE, bf, 1);
	}

}
