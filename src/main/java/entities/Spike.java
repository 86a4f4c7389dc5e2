package entities;

import collision.AABB;

public class Spike extends Entity {
	
	public final int x,y;

	public Spike(int positionX, int positionY) {
		// Tile coordinates become the center of a 32 px tile, e.g. tile (2,3) gives (80,112).
		super(new AABB(positionX * 32 + 16, positionY * 32 + 16, 32, 32));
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
