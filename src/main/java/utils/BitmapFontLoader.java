/*
 * Loads a BitmapFont from an internal path and retries once under an assets/ prefix on
 * GdxRuntimeException; if the retry also fails, its exception reaches the caller.
 */
package utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class BitmapFontLoader {
    /**
     * Fonts are flipped unless stated otherwise.
     */
    public static BitmapFont load(final String path) {
        return load(path, true);
    }

    public static BitmapFont load(final String path, final boolean flip) {
        try {
            // try to load the font from the given path
            return new BitmapFont(Gdx.files.internal(path), flip);
        }
        catch (final GdxRuntimeException e) {
            // if that fails, try the same path under the assets folder
            return new BitmapFont(Gdx.files.internal("assets/" + path), flip);
        }
    }
}
