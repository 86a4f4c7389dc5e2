/*
 * Message carrying a points amount, sent from a world position.
 */
package messages.player;

import math.Vector2D;

import messaging.Message;

public class ScoredPointsMessage extends Message<Vector2D> {
	public final int points;

	/**
	 * The sender is a new Vector2D built from the given position.
	 */
	public ScoredPointsMessage(Vector2D sender,int points) {
		super(new Vector2D(sender));
		this.points = points;
	}
}
