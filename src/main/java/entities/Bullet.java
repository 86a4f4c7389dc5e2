/*
 * Moves a 1x1 projectile in a fixed straight line and kills it when its lifetime runs out or it
 * touches a tile on any side.
 */
package entities;

import collision.AABB;

import math.Vector2D;

public abstract class Bullet extends Entity {
	private float ttl;
	public final float damage;
	protected boolean dealtDamage;

	public Bullet(Vector2D position, float direction, float damage, float speed, float ttl) {
		super(new AABB(position, 1, 1));
		this.ttl = ttl;
		this.damage = damage;
		// Direction is in radians: direction 0 with speed 140 gives velocity (140, 0).
		velocity.set((float) Math.cos(direction) * speed,
				(float) Math.sin(direction) * speed);
		dealtDamage = false;
	}

	@Override
	public void update(float dTime) {
		super.update(dTime);

		if (ttl <= 0) {
			die();
		}
		else {
			ttl -= dTime;

			if (cs.hitAtBottom || cs.hitAtTop
					|| cs.hitAtLeft || cs.hitAtRight) {
				die();
			}
		}
	}

	@Override
	public boolean isMoving() {
		return true;
	}
}
