/*
 * Gives every enemy the red edge-of-screen indicator in the foreground pass; subclasses overriding
 * drawFront call super to keep it.
 */
package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.Enemy;

public abstract class EnemyRepresentation<E extends Enemy> extends EntityRepresentation<E> {

	@Override
	public void drawFront(SpriteBatch sb, OrthographicCamera camera) {
		drawRedIndicator(sb, camera);
	}
}
