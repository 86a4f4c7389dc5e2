/*
 * Plays frame animations from one texture laid out as a grid in which each row is an animation and
 * each column a frame of fixed size. update advances the current row's frame by elapsed time and
 * then either loops or stops on the last frame. setAnimation switches rows and restarts. Every
 * draw overload ends in one call that cuts the current cell and draws it vertically flipped. The
 * texture comes from TextureLoader's cache, so sheets built from the same file share one Texture.
 */
package utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import math.Vector2D;

public class SpriteSheet {
	//Spritesheet Information
	private final Texture texture;
	/**
	 * Row count; numFrames, speed and repeat are parallel arrays indexed by row and must each have
	 * exactly this length.
	 */
	public final int numAnimations;
	public final int[] numFrames;
	/**
	 * Time per frame for each row, in the same unit as the dTime passed to update.
	 */
	public final float[] speed;
	public final int frameWidth;
	public final int frameHeight;
	public final boolean[] repeat;
	
	//Current animation state
	private int curFrame;
	private int curAnimation;
	private float frameTime;
	private boolean animationIsFinished;

	/**
	 * Constructor.
	 * @param textureFile Path of the sprite sheet texture.
	 * @param numAnimations Number of animations (rows) in the sheet.
	 * @param numFrames Number of frames in each animation.
	 * @param speed Time to advance a frame in each animation.
	 * @param repeat Whether or not to repeat each animation.
	 * @param frameWidth Width of a single frame.
	 * @param frameHeight Height of a single frame.
	 */
	public SpriteSheet(final String textureFile, final int numAnimations, final int[] numFrames, final float[] speed, final boolean[] repeat, final int frameWidth, final int frameHeight) {
		//Ensure we have valid input
		if(numFrames.length != numAnimations)
			throw new IllegalArgumentException();
		if(speed.length != numAnimations)
			throw new IllegalArgumentException();
		if(repeat.length != numAnimations)
			throw new IllegalArgumentException();
		
		//Load the texture
		texture = TextureLoader.load(textureFile);

		//Initialize sprite sheet information
		this.numAnimations = numAnimations;
		// The arrays are kept by reference, so later changes made by the caller alter this sheet's
		// timing and looping.
		this.numFrames = numFrames;
		this.speed = speed;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.repeat = repeat;

		//Initialize current animation variables
		this.curFrame = 0;
		this.curAnimation = 0;
		this.frameTime = 0.f;
		this.animationIsFinished = false;
	}

	/**
	 * Update cycles animation.
	 * @param dTime Delta time to advance the animation.
	 */
	public void update(final float dTime) {
		//Increment frame time
		frameTime += dTime;

		//Check if time to advance frame...
		final float maxFrameTime = speed[curAnimation];
		// At most one frame advances per call and the leftover time is kept; with speed 0.1 and
		// dTime 0.25, the frame moves once and 0.15 carries into the next call.
		if(frameTime >= maxFrameTime) {
			//Reset frame time...
			frameTime -= maxFrameTime;

			//Advance frame...
			curFrame++;
			// With 4 frames, frame 3 advances to 4; a repeating row wraps to 0, and a
			// non-repeating row steps back to 3 and is marked finished.
			if(curFrame >= numFrames[curAnimation]) {
				if(repeat[curAnimation])
					curFrame = 0;
				else {
					// Later updates repeat this step, so the frame stays on the last one until
					// setAnimation or setFrame clears the flag.
					animationIsFinished = true;
					curFrame--;
				}
			}
		}
	}
	
	/**
	 * Specifies whether the current animation has finished
	 * @return
	 */
	public boolean animationIsFinished() {
		return animationIsFinished;
	}
	
	/**
	 * Start animating animation.
	 * @param animation Animation to start.
	 */
	public void setAnimation(final int animation) {
		// Asking for the animation already playing changes nothing, so calling this every tick
		// does not restart it, and a finished non-repeating row is not replayed.
		if(curAnimation != animation) {
			//Set the animation...
			curAnimation = animation;

			//Reset animation data...
			curFrame = 0;
			frameTime = 0.f;
			animationIsFinished = false;
		}
	}

	/**
	 * Retrieves current animation frame.
	 * @return Current animation frame.
	 */
	public int getFrame() {
		return curFrame;
	}

	/**
	 * Sets the current animation frame.
	 * @param frame The frame to set to.
	 */
	public void setFrame(final int frame) {
		// The frame is used as given and frameTime is kept; clearing the flag lets a stopped
		// animation run again.
		curFrame = frame;
		animationIsFinished = false;
	}

	/**
	 * Draw a frame of current animation.
	 * @param sb Sprite batch to draw to.
	 * @param x X world coordinate to draw frame at.
	 * @param y Y world coordinate to draw frame at.
	 * @param xOffset X offset to draw frame at.
	 * @param yOffset Y Offset to draw frame at.
	 */
	public void draw(final SpriteBatch sb, final float x, final float y, final float xOffset, final float yOffset) {
		// The source cell is column curFrame, row curAnimation; for example, frame 2 of animation
		// 1 with 32x48 frames is read from (64, 48).
		DrawUtils.drawFlipped(sb, texture, x + xOffset, y + yOffset, curFrame * frameWidth, curAnimation * frameHeight, frameWidth, frameHeight);
	}

	/**
	 * Draw with no offset.
	 * @param sb Sprite batch to draw to.
	 * @param x X world coordinate to draw frame at.
	 * @param y Y world coordinate to draw frame at.
	 */
	public void draw(final SpriteBatch sb, final float x, final float y) {
		draw(sb, x, y, 0.f, 0.f);
	}

	/**
	 * Draw at a vector position.
	 * @param sb Sprite batch to draw to.
	 * @param position Vector position to draw at.
	 */
	public void draw(final SpriteBatch sb, final Vector2D position) {
		draw(sb, position.x, position.y, 0.f, 0.f);
	}

	/**
	 * Draw with vector and additional offset.
	 * @param sb Sprite batch to draw to.
	 * @param position Vector position to draw at.
	 * @param xOffset X offset to draw frame at.
	 * @param yOffset Y offset to draw frame at.
	 */
	public void draw(final SpriteBatch sb, final Vector2D position, final float xOffset, final float yOffset) {
		draw(sb, position.x, position.y, xOffset, yOffset);
	}
}
