/*
 * An opening transition in which every column uses the second animation and is drawn from the
 * viewport's left edge. Columns start animating from the left over 1.3 seconds, and isFinished
 * becomes true 0.45 seconds after openingTime passes zero.
 */
package map;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import utils.SpriteSheet;

public class OpeningCurtain extends Curtain {
	
	private static final float OPENING_TIME = 1.3f;
	private float openingTime;
	
	public OpeningCurtain(int pixelWidth, int pixelHeight) {
		
		super(pixelWidth, pixelHeight);
		
		this.openingTime = OPENING_TIME;
		
		for(int i = 0; i<width; i++)
			ss[i].setAnimation(1);
	}
	
	@Override
	public void update(float dTime) {
		
		if(isFinished())
			return;
		
		openingTime -= dTime;
		
		int threshold = Math.min(width, width - 1 - (int)Math.floor(openingTime/OPENING_TIME * width));
		
		for(int i = 0; i<threshold; i++)
			ss[i].update(dTime);
	}
	
	@Override
	public boolean isFinished() {
		
		return openingTime < -FRAME_DURATION*15;
		
	}
	
	@Override
	public float percentageDone() {
		
		// This starts at 1 - 1.75/1.3, about -0.35, so the max holds the result at 0 until
		// openingTime falls below 0.85.
		float ld = 1 - (openingTime + FRAME_DURATION*15)/OPENING_TIME;
		return Math.max(0, ld);
		
	}
	
	@Override
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		
		float left = camera.position.x - camera.viewportWidth/2;
		float top = camera.position.y - camera.viewportHeight/2;
		
		for(int i = 0; i<width; i++) {
			
			SpriteSheet s = ss[i];
			
			for(int j = 0; j<height; j++)
				s.draw(sb, left + i*SPRITE_SIZE, top + j*SPRITE_SIZE);
			
		}
		
	}

}
