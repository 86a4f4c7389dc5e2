/*
 * Draws either a source rectangle of a texture or the whole texture vertically flipped, at its
 * unscaled pixel size.
 */
package utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DrawUtils {
	public static void drawFlipped(final SpriteBatch sb, final Texture texture, final float x, final float y, final int srcX, final int srcY, final int srcWidth, final int srcHeight) {
		// Destination width and height equal the source size, so the region is drawn 1:1, and
		// flipY=true mirrors it vertically.
		sb.draw(texture, x, y, srcWidth, srcHeight, srcX, srcY, srcWidth, srcHeight, false, true);
	}

	public static void drawFlipped(final SpriteBatch sb, final Texture texture, final float x, final float y) {
		sb.draw(texture, x, y, texture.getWidth(), texture.getHeight(), 0, 0, texture.getWidth(), texture.getHeight(), false, true);
	}
}
