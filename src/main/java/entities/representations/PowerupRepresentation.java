/*
 * Shared powerup drawing: a blink test for subclasses to use, and a blue indicator drawn in the
 * front pass.
 */
package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.Powerup;

public abstract class PowerupRepresentation<P extends Powerup> extends EntityRepresentation<P> {

	// blinks during the last three seconds of its lifetime
	protected boolean isVisible() {
		// For example, TTL 2.0 rounds 30, which is even, so the sprite shows; TTL 1.95 rounds 29,
		// which is odd, so it is hidden.
		return entity.getTTL() > 3 || Math.round(entity.getTTL()*15)%2 == 0; 
	}
	
	@Override
	public void drawFront(SpriteBatch sb, OrthographicCamera camera) {
		drawBlueIndicator(sb, camera);
	}
	
}
