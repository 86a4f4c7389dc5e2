/*
 * Stick-wielding melee enemy steered by a StickManBrain. update applies Walker movement first,
 * lets the brain act only while not dying, then runs the hit timer while isHitting holds. Once the
 * timer finishes, it is reset and isHitting drops. isStriking is true only while the timer's time
 * is still under STRIKE_TIME.
 */
package entities;

import ai.brains.StickManBrain;

import collision.AABB;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import math.Vector2D;

import utils.Timer;

public class StickMan extends Walker {
	
	// constants ----------
	private static final float LUNGE_TIME = 0.2f;
	private static final float STRIKE_TIME = 0.2f;

	// components ----------
	private final StickManBrain brain;

	// values ----------
	private boolean isHitting;
	private final Timer hitTimer;

	/**
	 * Constructs a new walker for given position and brain algorithm.
	 * @param position
	 *            The spawning position.
	 * @param brain
	 *            The brain algorithm.
	 */
	public StickMan(Vector2D position, StickManBrain brain) {
		super(new AABB(position, 28.0f, 40.0f), 2.0f, 10, 100.0f, 0.56f);
		this.brain = brain;

		// initialize hit ----
		isHitting = false;
		// The span is LUNGE_TIME + STRIKE_TIME = 0.2 + 0.2 = 0.4.
		hitTimer = new Timer(LUNGE_TIME + STRIKE_TIME);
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

		// updates hit ----
		if (isHitting) {
			hitTimer.update(dTime);
			if (hitTimer.isFinished()) {
				// Without this reset the finished timer would end every later hit on its first
				// update.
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
		return 2;
	}

	public boolean isRunning() {
		return velocity.x != 0f;
	}

	public boolean isJumping() {
		return !cs.hitAtBottom && velocity.y < 0f;
	}

	public boolean isFalling() {
		return !cs.hitAtBottom && velocity.y > 0f;
	}

	public boolean isHitting() {
		return isHitting;
	}

	public boolean isStriking() {
		return isHitting && hitTimer.time < STRIKE_TIME;
	}

	public void hit(boolean right) {
		isHitting = true;
		this.faceRight = right;
	}

}
