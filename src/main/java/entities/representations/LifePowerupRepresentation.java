/*
 * Draws a life powerup as a single still frame centred by offsets of -16 on both axes, only while
 * isVisible() holds, and then calls the base draw.
 */
package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.LifePowerup;

import utils.SpriteSheet;

public class LifePowerupRepresentation extends PowerupRepresentation<LifePowerup> {
	private final SpriteSheet ss = new SpriteSheet("entities/lp.png", 1, new int[] {1}, new float[]{1}, new boolean[]{false}, 32, 32);

	@Override
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		if (isVisible()) {
			ss.draw(sb,  entity.aabb.position, -16, -16);
		}
		super.draw(sb, camera);
	}
}
