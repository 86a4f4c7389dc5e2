/*
 * Draws a single 64-pixel weapon-powerup image, offset by half its size from the box position. It
 * skips the image on blink-off moments but always runs the parent's drawing, so the indicator
 * still appears.
 */
package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.WeaponPowerup;

import utils.SpriteSheet;

public class WeaponPowerupRepresentation extends PowerupRepresentation<WeaponPowerup> {

	private final SpriteSheet ss = new SpriteSheet("entities/gp.png", 1, new int[] {1}, new float[] {1}, new boolean[1], 64, 64);
	
	@Override
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		if (isVisible()) {
			ss.draw(sb, entity.aabb.position, -32, -32);
		}
		super.draw(sb, camera);
	}
}
