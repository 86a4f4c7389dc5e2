/*
 * Draws the gun enemy from a 12-animation sheet and picks the animation index from the entity's
 * state on each update. Even indices face right and odd ones face left. The priority is dying,
 * shooting, falling, jumping, running, then idle, so a right-facing gunman that is both shooting
 * and falling shows the shooting animation, 0 + 10 = 10. The body is drawn red while hurting.
 */
package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.GunMan;

import utils.ScreenTinter;
import utils.SpriteSheet;

public class GunManRepresentation extends EnemyRepresentation<GunMan> {	
	private final SpriteSheet ss;
	
	private final float xOffset;
	private final float yOffset;
	
	public GunManRepresentation() {
		ss = new SpriteSheet("entities/gunman.png", 12,
							 new int[] 		  {		   1,	    1,	    2,	  2,	  1,	  1,	  1,	  1,	  2,	  2,	  1,	  1},
							 new float[]{	   1f,	   1f,	 0.15f,	0.15f,	   1f,	   1f,	   1f,	   1f,	0.25f,	0.25f,	   1f,	   1f},
							 new boolean[]{	true,	true,	 true,	 true,	true,	true,	true,	true,	false,	false,	false,	false}, 
							 64, 64);
		xOffset = -32;
		yOffset = -44;
	}
	
	@Override
	public void update(float dTime) {
		ss.update(dTime);
		
		int offset;
		if (entity.isFacingRight()) {
			offset = 0;
		}
		else {
			offset = 1;
		}
		
		if (entity.isDying()) {
			ss.setAnimation(offset + 8);
		}
		else if (entity.isShooting()) {
			ss.setAnimation(offset + 10);
		}
		else if (entity.isFalling()) {
			ss.setAnimation(offset + 6);
		}
		else if (entity.isJumping()) {
			ss.setAnimation(offset + 4);
		}
		else if (entity.isRunning()) {
			ss.setAnimation(offset + 2);
		}
		else {
			ss.setAnimation(offset + 0);
		}
	}
	
	@Override
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		if (entity.isHurting()) {
			sb.setColor(1, 0, 0, 1);
		}
		ss.draw(sb, entity.aabb.position, xOffset, yOffset);
		// Restores the screen tint so the red does not leak into later draws in the same batch.
		sb.setColor(ScreenTinter.tint);
		super.draw(sb, camera);
	}
	
}
