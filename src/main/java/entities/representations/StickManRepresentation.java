/*
 * Picks one of twelve facing-specific sprite animations for a stick-figure enemy from its state
 * flags on each update. It then draws the chosen animation tinted red while hurting, adds the
 * entity's debug drawing, and finally runs the parent's drawing.
 */
package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.StickMan;

import utils.ScreenTinter;
import utils.SpriteSheet;

public class StickManRepresentation extends EnemyRepresentation<StickMan> {
	
	private final SpriteSheet ss;

	private final float xOffset;
	private final float yOffset;

	public StickManRepresentation() {
		// Slots come in right/left pairs: 0–1 default, 2–3 running, 4–5 jumping, 6–7 falling, 8–9
		// dying, 10–11 hitting.
		int[] frames = {1,1,2,2,1,1, 1,1,2,2,2,2};
		float[] durations = {1,1,.15F,.15F,1,1, 1,1,.25F,.25F,.2F,.2F};
		// Slots 8–11 keep Java's default false, so the dying and hitting animations do not loop.
		boolean[] looping = new boolean[12];
		looping[0] = looping[1] = looping[2] = looping[3] = 
				looping[4] = looping[5] = looping[6] = looping[7] = true;
		ss = new SpriteSheet("entities/stickman.png", 12, frames, durations, looping, 64, 64);
		
		xOffset = -32;
		yOffset = -44;
	}
	
	@Override
	public void update(float dTime) {
		ss.update(dTime);
		int offset = entity.isFacingRight() ? 0 : 1;
		// Dying wins over hitting, which wins over falling, jumping and running.
		if (entity.isDying()) {
			ss.setAnimation(8+offset);
		} else if (entity.isHitting()) {
			ss.setAnimation(10+offset);
		} else if (entity.isFalling()) {
			ss.setAnimation(6+offset);
		} else if (entity.isJumping()) {
			ss.setAnimation(4+offset);
		} else if (entity.isRunning()) {
			ss.setAnimation(2+offset);
		} else {
			ss.setAnimation(0+offset);
		}
	}
	
	@Override
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		if (entity.isHurting()) {
			sb.setColor(1,0,0,1);
		}
		ss.draw(sb, entity.aabb.position, xOffset, yOffset);
		sb.setColor(ScreenTinter.tint);
		entity.drawDebug(sb);
		super.draw(sb, camera);
	}
	
}
