/*
 * An axis-aligned box stored as a centre point and a full size. Edges sit half the size away from
 * the centre, and y grows downward, so the top is position.y minus half the height.
 */
package collision;

import math.Vector2D;

public class AABB {

	public final Vector2D position;
	public final Vector2D size;
	
	public AABB(AABB other) {
		position = new Vector2D(other.position);
		size = new Vector2D(other.size);
	}
	
	public AABB(Vector2D position, Vector2D size) {
		this.position = new Vector2D(position);
		this.size = new Vector2D(size);
	}
	
	public AABB(float x, float y, float w, float h) {
		position = new Vector2D(x, y);
		size = new Vector2D(w, h);
	}
	
	public AABB(Vector2D position, float w, float h) {
		// This keeps the caller's vector itself, so later moves of the box and changes to that
		// vector affect each other.
		this.position = position;
		size = new Vector2D(w, h);
	}
	
	/**
	 * The components are copied into the existing final vector, so anything sharing it sees the
	 * move.
	 */
	public void setPosition(Vector2D position) {
		this.position.x = position.x;
		this.position.y = position.y;
	}
	
	public void alterPosition(Vector2D offset) {
		this.position.x += offset.x;
		this.position.y += offset.y;
	}
	
	public float getLeftX() {
		return position.x-size.x/2;
	}
	
	public float getRightX() {
		return position.x+size.x/2;
	}
	
	public float getTopY() {
		return position.y-size.y/2;
	}
	
	public float getBottomY() {
		return position.y+size.y/2;
	}
	
	@Override
	public String toString() {
		return "P: " + position + ", S: " + size;
	}
}
