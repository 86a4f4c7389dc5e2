package entities;

import collision.AABB;

import messages.player.ScoredPointsMessage;

import music.MusicManager;

/**
 * An enemy class for basic walking / shooting enemies.
 */
public abstract class Walker extends Enemy {

	// values ----------
	protected boolean faceRight = true;

	// components ----------
	protected final Mover mover;
	private final Jumper jumper;

	/**
	 * Constructs a new basic walker.
	 * @param aabb
	 *            The bounding box at the spawning position.
	 * @param hp
	 *            The hit points.
	 * @param points
	 *            The points scored for a kill.
	 * @param walkingSpeed
	 *            The base walking speed.
	 * @param jumpTime
	 *            The jump time.
	 */
	public Walker(AABB aabb, float hp, int points, float walkingSpeed,
			float jumpTime) {
		super(aabb, hp, points, 2.0f);
		// Speed is the base plus a random amount in [0, 10), e.g. base 120 gives 120 to just under
		// 130.
		mover = new Mover((float) Math.random() * 10f + walkingSpeed, 1.0f);
		jumper = new Jumper(true, jumpTime);
	}

	@Override
	public void update(float dTime) {
		jumper.update(dTime);
		mover.update(dTime, faceRight);
		super.update(dTime);
	}

	public void hurt(float amount) {
		// Kill points and sound fire only on the hit that takes hp from above 0 to 0 or below,
		// never on later hits.
		boolean wasAlive = mortal.hp > 0f;

		mortal.hurt(amount);

		// add kill points ----
		if (mortal.hp <= 0 && wasAlive) {
			scoredPointsRegistry.notifyAll(new ScoredPointsMessage(aabb.position, points));
			MusicManager.playSound("enemydie.mp3");
		}
	}
	
	@Override
	public void collide(Spike e) {
		// A spike kills outright, whatever the remaining hp.
		hurt(99999);
	}

	public boolean isFacingRight() {
		return faceRight;
	}

	public void jump() {
		jumper.wantsToJump = true;
	}

	public void move(boolean right) {
		mover.wantsToMove();
		faceRight = right;
	}

	public void move(boolean right, float maximum) {
		mover.wantsToMove(maximum);
		faceRight = right;
	}

}
