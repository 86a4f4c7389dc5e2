/*
 * Static hazard bound to a map tile. Its box sits at tile index times TILE_SIZE plus 16, and
 * Walker.collide hurts any walker touching it by 99999.
 */
package entities;

import collision.AABB;

import map.Map;

public class Spike extends Entity {
	
	public final int x,y;

	public Spike(int positionX, int positionY) {
		super(new AABB(positionX * Map.TILE_SIZE + 16, positionY * Map.TILE_SIZE + 16, Map.TILE_SIZE, Map.TILE_SIZE));
		this.x = positionX;
		this.y = positionY;
	}

	@Override
	public void acceptCollision(Entity e) {
		e.collide(this);
	}
	
	@Override
	public int getZ() {
		return 99;
	}
	
	@Override
	public int isInFront() {
		return 3;
	}

}
