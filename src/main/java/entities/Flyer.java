/*
 * Flying enemies ignore tiles, always count as moving and die after 0.8 seconds.
 */
package entities;

import collision.AABB;

import messages.player.ScoredPointsMessage;

import music.MusicManager;

public abstract class Flyer extends Enemy {

	public Flyer(AABB aabb, float hp, int points) {
		super(aabb, hp, points, 0.8f);
	}

	public void hurt(float amount) {
		boolean wasAlive = mortal.hp > 0;
		mortal.hurt(amount);

		// Score and sound fire only on the hit that ends life: hp 1 hurt by 3 scores, and the next
		// hit does not.
		if (mortal.hp <= 0 && wasAlive) {
			scoredPointsRegistry
					.notifyAll(new ScoredPointsMessage(aabb.position, points));
			MusicManager.playSound("explosion.wav");
		}
	}

	@Override
	protected boolean isMoving() {
		return true;
	}

	@Override
	public boolean collidesWithTiles() {
		return false;
	}
}
