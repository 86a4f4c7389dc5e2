/*
 * Message carrying an upgrade percentage, sent from a world position.
 */
package messages.player;

import math.Vector2D;

import messaging.Message;

public class GotUpgradeMessage extends Message<Vector2D> {
	public final int percent;

	/**
	 * The sender is a new Vector2D built from the given position.
	 */
	public GotUpgradeMessage(Vector2D sender,int percent) {
		super(new Vector2D(sender));
		this.percent = percent;
	}
}
