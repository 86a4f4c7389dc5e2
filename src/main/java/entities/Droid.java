/*
 * Flying enemy steered by its brain, which calls accelerateTowards during update. The acceleration
 * it sets is added into velocity, and velocity is then clamped to a top speed. Once dying, the
 * droid coasts to a stop instead.
 */
package entities;

import ai.brains.DroidBrain;

import collision.AABB;

import math.Vector2D;

public class Droid extends Flyer {
	private final Vector2D acceleration;
	private final float accelSpeed;
	private final float maxSpeed;
	private final DroidBrain brain;

	public Droid(Vector2D position, DroidBrain brain) {
		super(new AABB(position, 32, 32), 7, 50);
		acceleration = new Vector2D();
		accelSpeed = 230;
		maxSpeed = 150;
		this.brain = brain;
	}

	@Override
	public void update(float dTime) {
		super.update(dTime);

		if (!mortal.isDying()) {
			brain.act(this, dTime);
		}

		if (mortal.isDying()) {
			// While dying, speed loses 2*dTime of itself each frame, so dTime 0.1 keeps 80% of it.
			velocity.x -= velocity.x * 2 * dTime;
			velocity.y -= velocity.y * 2 * dTime;
		}
		else {
			velocity.x += acceleration.x * dTime;
			velocity.y += acceleration.y * dTime;
		}

		float length = velocity.length();

		// The clamp keeps the direction: velocity (300, 0) becomes (150, 0).
		if (length > maxSpeed) {
			velocity.x = velocity.x / length * maxSpeed;
			velocity.y = velocity.y / length * maxSpeed;
		}
	}

	public void accelerateTowards(Vector2D position) {
		acceleration.x = position.x - aabb.position.x;
		acceleration.y = position.y - aabb.position.y;
		acceleration.normalize();
		acceleration.x *= accelSpeed;
		acceleration.y *= accelSpeed;
	}

	@Override
	public void acceptCollision(Entity e) {
		e.collide(this);
	}

	@Override
	public int isInFront() {
		return COLLIDE_BACK;
	}
}
