/*
 * Draws a 32-pixel points-powerup icon whose frame is chosen once, when the entity is attached,
 * and hides it on blink-off moments.
 */
package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.PointsPowerup;

import utils.SpriteSheet;

public class PointsPowerupRepresentation extends PowerupRepresentation<PointsPowerup> {
	
	private final SpriteSheet ss = new SpriteSheet("entities/pp.png", 2, new int[] {1,1}, new float[] {1,1}, new boolean[2], 32, 32);
	
	@Override
	public void setEntity(PointsPowerup e) {
		super.setEntity(e);
		// A null entity leaves the current slot unchanged; a P200 type shows slot 1 and any other
		// type shows slot 0.
		if (e != null) {
			if (e.type == PointsPowerup.PointsPowerupType.P200) {
				ss.setAnimation(1);
			} else {
				ss.setAnimation(0);
			}
		}
	}

	@Override
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		if (isVisible()) {
			// The -16 offsets are half of the 32-pixel frame size.
			ss.draw(sb, entity.aabb.position, -16, -16);
		}
		super.draw(sb, camera);
	}
	
}
