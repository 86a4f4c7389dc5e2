/*
 * Base for enemies with health and a point value. Each frame it broadcasts itself to location
 * observers while alive, then advances its Mortal. The Mortal calls die once the dying delay ends,
 * and die also records a kill in the statistics.
 */
package entities;

import collision.AABB;

import messages.player.ScoredPointsMessage;

import messaging.Observable;

import player.Statistics;

public abstract class Enemy extends Entity {
	public final Observable<Enemy> locationRegistry;
	protected final Mortal mortal;
	public final Observable<ScoredPointsMessage> scoredPointsRegistry;
	protected final int points;

	public Enemy(AABB aabb, float hp, int points, float dieTime) {
		super(aabb);
		locationRegistry = new Observable<Enemy>();
		mortal = new Mortal(dieTime, hp, hp);
		scoredPointsRegistry = new Observable<ScoredPointsMessage>();
		this.points = points;
	}

	@Override
	public void update(float dTime) {
		super.update(dTime);

		// Dying enemies stop reporting their location.
		if (!mortal.isDying()) {
			locationRegistry.notifyAll(this);
		}

		mortal.update(dTime);
	}

	@Override
	protected void die() {
		super.die();
		Statistics.addKill(this);
	}

	public boolean isDying() {
		return mortal.isDying();
	}

	public boolean isHurting() {
		return mortal.isHurting();
	}
}
