/*
 * Enemy projectile with 5 seconds of lifetime and speed 140 unless given, which damages the hero
 * once and then dies.
 */
package entities;

import math.Vector2D;

public class EnemyBullet extends Bullet {

	public EnemyBullet(Vector2D position, float direction, float damage, float speed) {
		super(position, direction, damage, speed, 5f);
	}

	public EnemyBullet(Vector2D position, float direction, float damage) {
		super(position, direction, damage, 140f, 5f);
	}

	@Override
	public void acceptCollision(Entity e) {
		e.collide(this);
	}

	@Override
	public void collide(Hero e) {
		// dealtDamage stops repeated hits over several frames.
		if (!e.isDying() && !dealtDamage) {
			e.hurt(damage, aabb.position);
			dealtDamage = true;
			die();
		}
	}

	@Override
	public int isInFront() {
		return COLLIDE_BACK;
	}
}
