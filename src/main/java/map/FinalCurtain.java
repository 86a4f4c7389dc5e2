/*
 * A row-by-row closing transition lasting 2.3 seconds plus a 0.45-second tail. Each row has one
 * sheet drawn across the full width, and rows start animating in order from the top offset as
 * closingTime runs down.
 */
package map;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import utils.SpriteSheet;

public class FinalCurtain extends Curtain {
	
	private static final float CLOSING_TIME = 2.3f;
	private float closingTime = CLOSING_TIME;
	
	public FinalCurtain(int pixelWidth, int pixelHeight) {
		
		super(pixelWidth, pixelHeight);
		
		for(int i = 0; i<height; i++)
			ss[i].setAnimation(0);
		
	}
	
	@Override
	public void update(float dTime) {
		
		if(isFinished())
			return;
		
		closingTime -= dTime;
		// With height 10 and closingTime 1.15, floor(5) gives a threshold of 4 rows; Curtain sizes
		// ss to the larger of width and height, so every row has a sheet.
		int threshold = Math.min(height, height - 1 - (int)Math.floor(closingTime/CLOSING_TIME * height));
		
		for(int i = 0; i<threshold; i++)
			ss[i].update(dTime);
	}
	
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		
		float left = camera.position.x - camera.viewportWidth/2;
		float top = camera.position.y - camera.viewportHeight/2;
		
		for(int i = 0; i<height; i++) {
			
			SpriteSheet s = ss[i];
			
			for(int j = 0; j<width; j++)
				s.draw(sb, left + j*SPRITE_SIZE, top + i*SPRITE_SIZE);
			
		}
		
	}
	
	public float percentageDone() {
		
		return 1 - (closingTime + FRAME_DURATION*15)/CLOSING_TIME;
		
	}
	
	public boolean isFinished() {
		
		return closingTime < -FRAME_DURATION*15;
		
	}

}
