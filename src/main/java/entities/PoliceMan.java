/*
 * Melee enemy that can block. When hurt while on the ground, not dying and not mid-hit, it turns
 * toward the attack and starts a defense instead of losing health. update runs Walker movement,
 * the brain, a forced move early in a defense, the defend timer and then the hit timer, whose span
 * is 0.2 + 0.5 = 0.7.
 */
package entities;

import ai.brains.PoliceManBrain;

import collision.AABB;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import math.Vector2D;

import utils.Timer;

public class PoliceMan extends Walker {

	// constants ----------
	private static final float DEFEND_TIME = 0.5f;
	private static final float LUNGE_TIME = 0.2f;
	private static final float STRIKE_TIME = 0.5f;

	// components ----------
	private final PoliceManBrain brain;

	// values ----------
	private boolean isHitting;
	private final Timer hitTimer;
	private final Timer defendTimer;
	private boolean defendFrom;

	/**
	 * Constructs a new walker for given position and brain algorithm.
	 * @param position
	 *            The spawning position.
	 * @param brain
	 *            The brain algorithm.
	 */
	public PoliceMan(Vector2D position, PoliceManBrain brain) {
		super(new AABB(position, 28.0f, 40.0f), 6.0f, 40, 120.0f, 0.56f);
		this.brain = brain;

		isHitting = false;
		hitTimer = new Timer(LUNGE_TIME + STRIKE_TIME);
		defendTimer = new Timer(DEFEND_TIME);
		// isDefending and isRunning both read this timer's finished state, so its starting value
		// decides whether the PoliceMan begins in a defense.
		defendTimer.setToZero();
		defendFrom = true;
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

		// force movement on defense ----
		if (defendTimer.time > 0.4f) {
			// While the defend timer's time is above 0.4 of its 0.5 span, a movement request is
			// made each update regardless of the brain.
			mover.wantsToMove(0.1f, true);
		}

		// updates defense ----
		defendTimer.update(dTime);

		// updates hit ----
		if (isHitting) {
			hitTimer.update(dTime);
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
		return 2;
	}

	public boolean isRunning() {
		return velocity.x != 0f && defendTimer.isFinished();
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
	
	public boolean isDefending() {
		return !defendTimer.isFinished();
	}
	
	/**
	 * Attacked from x = 300 while standing at x = 200, it faces right and defends; from x = 200 or
	 * less it faces left. Airborne, dying or mid-hit, the damage goes through Walker.hurt.
	 */
	public void hurt(float amount, Vector2D from) {
		if (cs.hitAtBottom && !mortal.isDying() && !isHitting) {
			defendTimer.reset();
			if (from.x > aabb.position.x) {
				faceRight = true;
				defendFrom = true;
			}
			else {
				faceRight = false;
				defendFrom = false;
			}
		}
		else super.hurt(amount);
	}

}
