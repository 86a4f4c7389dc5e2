/*
 * Base for pickups with a 24 by 24 box. Each update advances dieTimer, whose delegate calls die
 * once the TTL of 10 runs out, so an uncollected powerup removes itself.
 */
package entities;

import collision.AABB;

import math.Vector2D;

import utils.Timer;

public abstract class Powerup extends Entity {
	
	// constants ----------
	private static final float TTL = 10f;
	
	// values ----------
	private final Timer dieTimer = new Timer(TTL, new Timer.Delegate() {
		@Override
		public void fire(Timer timer) {
			Powerup.this.die();
		}
	});
	
	/**
	 * Base class for powerups.
	 * @param position The spawning position.
	 */
	public Powerup(Vector2D position) {
		super(new AABB(position, 24, 24));
	}
	
	@Override
	public void update(float dTime) {
		super.update(dTime);
		dieTimer.update(dTime);
	}
	
	public float getTTL() {
		return dieTimer.time;
	}
	
	@Override
	public int isInFront() {
		return 2;
	}

}
