package map;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import utils.SpriteSheet;

public abstract class Curtain {
	
	/**
	 * Subclasses keep running for 15 of these frames after their timer runs out.
	 */
	protected static final float FRAME_DURATION = 0.03f;
	protected static final int SPRITE_SIZE = 32;
	
	protected final int width;
	protected final int height;
	
	protected final SpriteSheet[] ss;
	
	public Curtain(int pixelWidth, int pixelHeight) {
		
		// One sprite column per 32 px, rounded up so partial tiles are covered: 800 px gives 25,
		// 810 gives 26.
		width = (int)Math.ceil(pixelWidth/(float)SPRITE_SIZE);
		height = (int)Math.ceil(pixelHeight/(float)SPRITE_SIZE);
		
		// One sheet per column, so every row in a column shows the same frame. FinalCurtain uses
		// one per row, so there are enough for both.
		ss = new SpriteSheet[Math.max(width, height)];
		for(int i = 0; i<ss.length; i++)
			ss[i] = new SpriteSheet("curtain.png", 2, new int[] {16, 16}, new float[] {FRAME_DURATION, FRAME_DURATION}, new boolean[2], SPRITE_SIZE, SPRITE_SIZE);

	}
	
	public abstract void update(float dTime);
	public abstract void draw(SpriteBatch sb, OrthographicCamera camera);
	public abstract float percentageDone();
	public abstract boolean isFinished();

}
