/*
 * A closing transition with one animated sheet per column, drawn leftward from the viewport's
 * right edge. Columns start animating one after another as closingTime runs down from 1.3, and the
 * curtain finishes 0.45 seconds after closingTime passes zero.
 */
package map;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import utils.SpriteSheet;

public class ClosingCurtain extends Curtain {
	
	private static final float CLOSING_TIME = 1.3f;
	private float closingTime = CLOSING_TIME;
	
	public ClosingCurtain(int pixelWidth, int pixelHeight) {
		
		super(pixelWidth, pixelHeight);
		
		for(int i = 0; i<width; i++)
			ss[i].setAnimation(0);
	}
	
	@Override
	public void update(float dTime) {
		
		if(isFinished())
			return;
		
		closingTime -= dTime;
		// With width 10 and closingTime 0.65, floor(5) gives a threshold of 4 columns; once
		// closingTime drops below zero, the min caps the threshold at all 10 columns.
		int threshold = Math.min(width, width - 1 - (int)Math.floor(closingTime/CLOSING_TIME * width));
		
		for(int i = 0; i<threshold; i++)
			ss[i].update(dTime);
	}
	
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		
		float left = camera.position.x - camera.viewportWidth/2;
		float top = camera.position.y - camera.viewportHeight/2;
		
		for(int i = 0; i<width; i++) {
			
			SpriteSheet s = ss[i];
			
			for(int j = 0; j<height; j++)
				s.draw(sb, left + camera.viewportWidth - (i+1)*SPRITE_SIZE, top + j*SPRITE_SIZE);
			
		}
		
	}
	
	public float percentageDone() {
		
		return 1 - (closingTime + FRAME_DURATION*15)/CLOSING_TIME;
		
	}
	
	public boolean isFinished() {
		
		return closingTime < -FRAME_DURATION*15;
		
	}

}
