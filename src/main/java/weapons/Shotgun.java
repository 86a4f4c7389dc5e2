/*
 * Enemy weapon that fires a three-bullet spread, each bullet at the full 0.7 damage, with a 0.9 s
 * interval and a 0.4 s charge.
 */
package weapons;

import entities.factories.EnemyBulletFactory;

import math.Vector2D;

/**
 * L'arma principale del path:Duck.
 * @see Duck
 */
public class Shotgun extends Weapon {
	private static final float DAMAGE = 0.7f;
	private static final float CHARGE_TIME = 0.4f;
	private static final float SHOOT_TIME = 0.9f;

	public Shotgun(final EnemyBulletFactory bf) {
		super(SHOOT_TIME, CHARGE_TIME, DAMAGE, bf, 1);
	}

	@Override
	protected void createBullets(
			final Vector2D position,
			final float direction,
			final float damage
		) {
		bf.create(new Vector2D(position), direction, damage);

		// Side bullets are offset by 0.3 in direction, so a direction of 1.0 gives bullets at 1.0,
		// 1.3 and 0.7.
		bf.create(new Vector2D(position), direction + 0.3f, damage);
		bf.create(new Vector2D(position), direction - 0.3f, damage);
	}
}
