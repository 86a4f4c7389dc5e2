/*
 * Enemy weapon that fires one bullet per shot, with a 0.9 s shot interval, a 0.25 s charge and 0.7
 * damage.
 */
package weapons;

import entities.factories.EnemyBulletFactory;

/**
 * L'arme del GunMan.
 * 
 * @see GunMan
 */
public class GunManPistol extends Weapon {
	private static final float SHOOT_TIME = 0.9f;
	private static final float CHARGE_TIME = 0.25f;
	private static final float DAMAGE = 0.7f;

	public GunManPistol(final EnemyBulletFactory bf) {
		super(SHOOT_TIME, CHARGE_TIME, DAMAGE, bf, 1);
	}

}
