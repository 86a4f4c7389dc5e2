/*
 * Draws the player from three sheets: the body, an arm layered on top while shooting, and a muzzle
 * flash. update picks the body animation from state, with odd indices facing left, and while
 * shooting it picks the arm pose and flash frame from the shooting angle. draw layers the sheets
 * in that order and hides the whole hero on alternating time slices while the hero is invincible.
 */
package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.Hero;

import utils.SpriteSheet;

public class HeroRepresentation extends EntityRepresentation<Hero> {
	/**
	 * Counts down while the hero is invincible and is 0 otherwise; the value 0 keeps the hero
	 * always drawn.
	 */
	private float flashTime;
	private final SpriteSheet ss;
	private final SpriteSheet arm;
	private final SpriteSheet fire;
	private final float xOffset;
	private final float yOffset;
	
	private float yFireOffset;
	private float xFireOffset;
	
	public HeroRepresentation() {
		ss = new SpriteSheet("entities/hero.png", 14,
				new int[] 		  {	  1,	   1,		8,		8,		1,		1,		1,		1,		4,		4,		1,		1,		8,		8},
				new float[]{	   1f,	   1f,   0.1f,	 0.1f,	   1f,	   1f,	    1f,	    1f,	 0.25f,	0.25f,	   1f,	   1f, 0.1f,	 0.1f},
				new boolean[]{true,  true,	 true,	 true,	true,	true,	 true, 	 true, false, false,	 true,	 true,  true,	 true},
				64, 64);
		
		arm = new SpriteSheet("entities/heroArm.png", 12,
				 new int[] 		{		1,	    1,	  1,	  1,	 1,	   1,	   8,	  8,     8,      8,      8,     8},
				 new float[]{	    1f,	   1f,	  1f,	 1f,	   1f,	 1f,	0.1f,	0.1f,  0.1f,    0.1f,   0.1f,  0.1f},
				 new boolean[]{	false,	false, false, false,	   false, false,	 true,	 true,  true,   true,   true,  true}, 
				 64, 64);
		
		fire = new SpriteSheet("entities/gunfire.png", 6,
				 new int[] 		  {		   1,	   1,	   1,	   1,		1,	    1},
				 new float[]{	   1f,	   1f,	   1f,	   1f,	   1f,	    1f},
				 new boolean[]{	false, false, false, false, false, false}, 
				 16, 32);
		
		xOffset = -32;
		yOffset = -43;
		
		yFireOffset = 0;
		xFireOffset = 0;
	}
	
	@Override
	public void update(float dTime) {
		ss.update(dTime);
		arm.update(dTime);
		
		if (entity.isInvinible()) {
			if (flashTime > 0) {
				flashTime-=dTime;
			}
			else {
				// Reloads when it runs out, so the blinking lasts as long as invincibility does.
				flashTime = 999;
			}
		}
		else {
			flashTime = 0;
		}
		
		int offset;
		if (entity.isFacingRightWithGun()) {
			offset = 0;
		}
		else {
			offset = 1;
		}
		
		if (entity.isDying()) {
			ss.setAnimation(offset + 8);
		}
		else if (entity.isFalling()) {
			ss.setAnimation(offset + 6);
		}
		else if (entity.isJumping()) {
			ss.setAnimation(offset + 4);
		}
		else if (entity.isRunning() && entity.isShooting()) {
			ss.setAnimation(offset + 12);
		}
		else if (entity.isRunning()) {
			ss.setAnimation(offset + 2);
		}
		else if (entity.isShooting()) {
			ss.setAnimation(offset + 10);
		}
		else {
			ss.setAnimation(offset + 0);
		}
		
		if (entity.isShooting()) {
			float direction = entity.getShootingDirection();
			
			yFireOffset = 0;
			xFireOffset = 0;
			int armOffset;
			
			// Select the arm animation
			if (entity.isRunning()) {
				armOffset = 6;
			} 
			else {
				armOffset = 0;
			}
			
			if (entity.isRunning()) {
				// Copies the body's frame so the running arm swings in step; the body's
				// running-shooting animations and the arm's running poses both have 8 frames.
				arm.setFrame(ss.getFrame());
			}
			
			int fireOffset;
			if (entity.isFacingRightWithGun()) {
				fireOffset = 0;
				// The direction is compared as an angle in radians: above PI/8 aims up, below
				// -PI/8 aims down, and anything in between is straight ahead.
				if (direction > Math.PI / 8) {											// Upper right
					arm.setAnimation(armOffset + 2);
					fireOffset+=2;
					xFireOffset = -6;
					yFireOffset = 6;
				}
				else if (direction < -Math.PI / 8) {									// Lower right
					arm.setAnimation(armOffset + 1);
					fireOffset+=1;
				}
				else {																	// Straight ahead
					arm.setAnimation(armOffset + 0);
					fireOffset+=0;
				}
				
			}
			else {
				// Left-facing flash frames start at 3 and mirror the right-facing ones: +0
				// straight, +1 down, +2 up.
				fireOffset = 3;
				// 2.748893571891069 is 7/8 of PI, the mirror of PI/8 on the right
				if (direction > -2.748893571891069 && direction < 0) {				// Lower left
					arm.setAnimation(armOffset + 4);
					fireOffset+=1;
				}
				else if (direction < 2.748893571891069 && direction > 0) {			// Upper left
					arm.setAnimation(armOffset + 5);
					fireOffset+=2;
					xFireOffset = -6;
					yFireOffset = 6;
				}
				else {																	// Straight ahead
					arm.setAnimation(armOffset + 3);
					fireOffset+=0;
				}
			}
			
			fire.setAnimation(fireOffset);
		}
	}
	
	@Override
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		// Example: a flashTime of 0.1 gives round(1.5) = 2, which is even, so the hero is drawn;
		// 0.05 gives round(0.75) = 1, so the hero is hidden, which makes the blink toggle about
		// every 1/15.
		if (Math.round(flashTime*15)%2==0) {
			ss.draw(sb, entity.aabb.position, xOffset, yOffset);
			
			if (entity.isShooting()) {
				arm.draw(sb, entity.aabb.position, xOffset, yOffset);
				
				// The flash appears only while getLastShotTime is under 0.05, just after a shot.
				if (entity.getLastShotTime() < 0.05f) {
					// For the upward pose, xFireOffset of -6 pulls the flash toward the body on
					// both sides: 20 - 6 = 14 facing right and -(34 - 6) = -28 facing left, with y
					// at -26 + 6 = -20.
					fire.draw(sb, entity.aabb.position, entity.isFacingRightWithGun() ? 20 + xFireOffset : -(34 + xFireOffset),  -26 + yFireOffset);
				}
			}
		}
		super.draw(sb, camera);
	}
}
