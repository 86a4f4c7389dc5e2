/*
 * Creates enemy bullets and registers each one with the managers before returning it.
 */
package entities.factories;

import entities.EnemyBullet;

import math.Vector2D;

public class EnemyBulletFactory extends BulletFactory<EnemyBullet> {
	
	/**
	 * This overload passes an explicit speed; the three-argument form leaves speed to the
	 * EnemyBullet constructor.
	 */
	public EnemyBullet create(Vector2D position, float direction, float damage, float speed) {
		EnemyBullet bullet = new EnemyBullet(position, direction, damage, speed);
		register(bullet);
		return bullet;
	}

	@Override
	public EnemyBullet create(Vector2D position, float direction, float damage) {
		EnemyBullet bullet = new EnemyBullet(position, direction, damage);
		register(bullet);
		return bullet;
	}
	
}
