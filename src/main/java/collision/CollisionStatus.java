/*
 * Four flags for which sides of an entity's box touched an obstacle during its most recent
 * resolved move.
 */
package collision;

public class CollisionStatus {
	public boolean hitAtBottom;

	public boolean hitAtTop;

	public boolean hitAtLeft;

	public boolean hitAtRight;

	/**
	 * Arguments come top, bottom, left, right, which is not the field order.
	 */
	public CollisionStatus(final boolean hitAtTop, final boolean hitAtBottom, final boolean hitAtLeft, final boolean hitAtRight) {
		this.hitAtBottom = hitAtBottom;
		this.hitAtTop = hitAtTop;
		this.hitAtLeft = hitAtLeft;
		this.hitAtRight = hitAtRight;
	}
}
