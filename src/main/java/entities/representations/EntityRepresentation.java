/*
 * Base for the drawing objects that the manager pools and rebinds to live entities through
 * setEntity. Subclasses override update, draw and drawFront, and enemies call drawRedIndicator
 * from drawFront. The indicator code clamps the entity position to just inside the camera's view
 * and draws an arrow only when the entity lies outside it.
 */
package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.Entity;

import representations.Representation;

import utils.SpriteSheet;

/** Representation for {@link Entity}.
 * Instances are handed out and reused by {@link EntityRepresentationManager}. */
public abstract class EntityRepresentation<E extends Entity> extends Representation {
	
	/**
	 * Null while the representation waits unused in the pool, because the manager clears it when
	 * the entity dies; the draw methods read it without a check.
	 */
	protected E entity;
	
	/**
	 * Four single-frame animations, one per edge, chosen in drawIndicator: 0 left, 1 right, 2
	 * bottom, 3 top.
	 */
	private final SpriteSheet redIndicator = new SpriteSheet("entities/redIndicator.png", 4,
														  new int[] {		  1,		1,		  1,	  1},
														  new float[]{	   1f,	   1f,		1f,	   1f},
														  new boolean[]{true,  true,	   true,  true},
														  32, 32);
	
	private final SpriteSheet blueIndicator = new SpriteSheet("entities/blueIndicator.png", 4,
			  new int[] {		  1,		1,		  1,	  1},
			  new float[]{	   1f,	   1f,		1f,	   1f},
			  new boolean[]{true,  true,	   true,  true},
			  32, 32);
	
	private final Texture center = null;

	
	public void update(float dTime) {
	}

	/** Sets the entity for this representation. */
	public void setEntity(E e) { entity = e; }
	
	@Override
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
	}

	/** Draws foreground stuff. */
	public void drawFront(SpriteBatch sb, OrthographicCamera camera) {
	}
	
	protected void drawRedIndicator(SpriteBatch sb, OrthographicCamera camera) {
		drawIndicator(redIndicator, sb, camera);
	}
	
	protected void drawBlueIndicator(SpriteBatch sb, OrthographicCamera camera) {
		drawIndicator(blueIndicator, sb, camera);
	}
	
	/** Draws the indicator at the screen edge when the entity is outside the camera view. */
	private void drawIndicator(SpriteSheet indicator, SpriteBatch sb, OrthographicCamera camera) {
		float y = entity.aabb.position.y;
		float x = entity.aabb.position.x;
		boolean draw = false;
		
		// The vertical and horizontal checks are independent, so for a corner both axes clamp and
		// the horizontal arrow wins because it is set last. Example: camera at (400,300) with an
		// 800x600 view and the entity at (900,100): y stays at 100, x clamps to 784, and animation
		// 1 is drawn at (768,84).
		if (y < camera.position.y - camera.viewportHeight/2) {
			y = camera.position.y - camera.viewportHeight/2 + 16;
			draw = true;
			indicator.setAnimation(2);
		}
		else if (y > camera.position.y + camera.viewportHeight/2) {
			y = camera.position.y + camera.viewportHeight/2 - 16;
			draw = true;
			indicator.setAnimation(3);
		}
		
		if (x < camera.position.x - camera.viewportWidth/2) {
			x = camera.position.x - camera.viewportWidth/2 + 16;
			draw = true;
			indicator.setAnimation(0);
		}
		else if (x > camera.position.x + camera.viewportWidth/2) {
			x = camera.position.x + camera.viewportWidth/2 - 16;
			draw = true;
			indicator.setAnimation(1);
		}
		
		if (draw) {
			indicator.draw(sb, x - 16, y - 16);    // indicator is of size 32x32
		}
	}
}
