/*
 * Melee walker enemy run by its brain while alive. The brain can call hit, which sets the facing
 * and starts a 0.6 second attack timer. When the timer finishes it is reset and hitting ends.
 */
package entities;

import ai.brains.FatManBrain;

import collision.AABB;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import math.Vector2D;

import utils.Timer;

public class FatMan extends Walker {
	private final static float LUNGE_TIME = 0.3f;
	private final static float STRIKE_TIME = 0.3f;
	private final FatManBrain brain;
	private boolean isHitting;
	private final Timer hitTimer;

	public FatMan(Vector2D position, FatManBrain brain) {
		super(new AABB(position, 14 * 2, 20 * 2), 3f * 0.5f, 5, 80f, 0.8f * 0.7f);
		this.brain = brain;
		isHitting = false;
		hitTimer = new Timer(LUNGE_TIME + STRIKE_TIME);
	}

	@Override
	protected boolean isMoving() {
		return true;
	}

	@Override
	public void update(float dTime) {
		super.update(dTime);

		if (!mortal.isDying()) {
			brain.act(this, dTime);
		}

		if (isHitting) {
			hitTimer.update(dTime);

			// Resetting here leaves the timer ready for the next hit.
			if (hitTimer.isFinished()) {
				hitTimer.reset();
				isHitting = false;
			}
		}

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
		return COLLIDE_BACK;
	}

	public boolean isRunning() {
		return velocity.x != 0;
	}

	public boolean isJumping() {
		return !cs.hitAtBottom && velocity.y < 0;
	}

	public boolean isFalling() {
		return !cs.hitAtBottom && velocity.y > 0;
	}

	public boolean isHitting() {
		return isHitting;
	}

	public boolean isStriking() {
		// Striking is the part of the hit where the timer's time is below STRIKE_TIME, 0.3
		// seconds.
		return isHitting && hitTimer.time < STRIKE_TIME;
	}

	/**
	 * Calling hit during an attack only updates the facing; the timer keeps running.
	 */
	public void hit(boolean right) {
		isHitting = true;
		faceRight = right;
	}
}
