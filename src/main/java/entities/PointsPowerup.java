package entities;

import math.Vector2D;

import messages.player.ScoredPointsMessage;

import messaging.Observable;

import music.MusicManager;

public class PointsPowerup extends Powerup {
	
	// values ----------
	public final PointsPowerupType type;
	public final Observable<ScoredPointsMessage> scoredPointsRegistry;
	
	/**
	 * Creates a new points powerup.
	 * @param position The position.
	 * @param type The type.
	 */
	public PointsPowerup(Vector2D position, PointsPowerupType type) {
		super(position);
		this.type = type;
		scoredPointsRegistry = new Observable<ScoredPointsMessage>();
	}

	@Override
	public void acceptCollision(Entity e) {
		e.collide(this);
	}
	
	@Override
	protected void collide(Hero h) {
		
		// Any type other than P100 is worth 200.
		int value = (type == PointsPowerupType.P100) ? 100 : 200;
		
		// add points ----
		scoredPointsRegistry.notifyAll(new ScoredPointsMessage(aabb.position, value));
		
		// destroy --- 
		die();

		// powerup sound ----
		MusicManager.playSound("powerup.mp3");
	}
	
	/**
	 * Whether this is a 100 or a 200 powerup.
	 */
	public static enum PointsPowerupType {
		P100, P200
	}
	
}
