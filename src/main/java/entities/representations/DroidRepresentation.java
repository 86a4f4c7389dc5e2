/*
 * Draws a droid enemy from two sprite sheets: a looping body sheet while it is alive and an
 * explosion sheet once it is dying. The body is tinted red while the droid is hurting. Both
 * branches end with the shared off-screen indicator.
 */
package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.Droid;

import utils.ScreenTinter;
import utils.SpriteSheet;

public class DroidRepresentation extends EnemyRepresentation<Droid> {
	private final SpriteSheet ss = new SpriteSheet("entities/droid.png", 1, new int[] {4}, new float[]{0.2f}, new boolean[]{true}, 64, 64);
	private final SpriteSheet explosion = new SpriteSheet("explosions/bigExplosion.png", 1, new int[]{8}, new float[]{0.1f}, new boolean[]{false}, 96, 96);

	@Override
	public void setEntity(Droid e) {
		super.setEntity(e);
		// A pooled representation starts each droid's blast from its first frame.
		explosion.setFrame(0);
	}

	@Override
	public void update(float dTime) {
		// The explosion only advances while the droid is dying, so it plays from the frame 0 that
		// setEntity reset.
		ss.update(dTime);
		if (entity.isDying()) {
			explosion.update(dTime);
		}
	}

	@Override
	public void drawFront(SpriteBatch sb, OrthographicCamera camera) {
		if (entity.isDying()) {
			explosion.draw(sb, entity.aabb.position, -48, -48);
		}
		else {
			if (entity.isHurting()) {
				// The batch colour stays set for every later draw, so it is put back to the screen
				// tint straight after the body is drawn.
				sb.setColor(1, 0, 0, 1);
			}
			ss.draw(sb, entity.aabb.position, -32, -32);
			sb.setColor(ScreenTinter.tint);
		}
		// Called in both branches so the edge indicator still shows while the droid is exploding.
		super.drawFront(sb, camera);
	}
}
