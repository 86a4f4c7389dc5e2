package entities;

import math.Vector2D;

public class LifePowerup extends Powerup {

	/**
	 * Constructs a new life powerup for given position.
	 * @param position
	 *            The spawning position.
	 */
	public LifePowerup(Vector2D position) {
		super(position);
	}

	@Override
	public void acceptCollision(Entity e) {
		e.collide(this);
	}

	/**
	 * Pickup only removes the powerup; this method grants nothing itself.
	 */
	@Override
	protected void collide(Hero h) {
		die();
	}

}
