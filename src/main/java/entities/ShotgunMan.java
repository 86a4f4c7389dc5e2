/*
 * Shotgun enemy with the same structure as the other shooting walkers, driven by a
 * ShotgunManBrain. An update moves the walker, lets the brain act unless dying, then forwards
 * shootingDirection and faceRight to the Shooter. shoot only sets the shooter's wantsToShoot flag
 * and the direction, so firing waits for the shooter's own update.
 */
package entities;

import ai.brains.ShotgunManBrain;

import collision.AABB;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import math.Vector2D;

import weapons.Shotgun;

public class ShotgunMan extends Walker {
	
	// components ----------
	private final Shooter shooter;
	private final ShotgunManBrain brain;

	// values ----------
	private float shootingDirection;

	/**
	 * Constructs a new walker for given position and brain algorithm.
	 * @param position
	 *            The spawning position.
	 * @param brain
	 *            The brain algorithm.
	 */
	public ShotgunMan(Vector2D position, ShotgunManBrain brain,
			Shotgun weapon) {
		super(new AABB(position, 28.0f, 40.0f), 4.0f, 30, 120.0f, 0.56f);
		shooter = new Shooter(weapon, 14f, -8f);
		this.brain = brain;

		shootingDirection = 0.0f;
	}

	@Override
	protected boolean isMoving() {
		return true;
	}

	@Override
	public void update(float dTime) {
		super.update(dTime);

		if (!mortal.isDying())
			brain.act(this, dTime);

		// shoot to desired direction ----
		shooter.update(dTime, shootingDirection, faceRight);
	}

	public void drawDebug(SpriteBatch sb) {
		brain.drawDebug(sb);
	}

	@Override
	public void acceptCollision(Entity e) {
		e.collide(this);
	}

	@Override
	public int isInFront() {
		return 2;
	}

	public boolean isRunning() {
		return velocity.x != 0f;
	}

	public boolean isJumping() {
		// Grounded or at zero vertical speed, this and isFalling both return false.
		return !cs.hitAtBottom && velocity.y < 0f;
	}

	public boolean isFalling() {
		return !cs.hitAtBottom && velocity.y > 0f;
	}

	public boolean isShooting() {
		return shooter.isShooting();
	}

	public void shoot(float direction, boolean right) {
		this.faceRight = right;
		shooter.wantsToShoot = true;
		shootingDirection = direction;
	}

}
