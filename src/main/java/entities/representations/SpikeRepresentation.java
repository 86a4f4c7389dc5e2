/*
 * Draws a single looping 32-pixel spike image at the box position shifted back by half the box
 * size on each axis.
 */
package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.Spike;

import utils.SpriteSheet;

public class SpikeRepresentation extends EntityRepresentation<Spike> {
	
	private SpriteSheet ss = new SpriteSheet("entities/spike.png", 1, new int[] {1}, new float[] {1}, new boolean[] {true}, 32, 32);
	
	@Override
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		// For example, a box at x=100 that is 32 wide draws from x=84; y is handled the same way.
		ss.draw(sb, entity.aabb.position.x - entity.aabb.size.x/2, entity.aabb.position.y - entity.aabb.size.y/2);
		super.draw(sb, camera);
	}

}
