/*
 * Caches Textures by path in a static map so each file is loaded once; on a miss it tries the
 * internal path, falls back to assets/ on GdxRuntimeException, and files the result under the path
 * as requested.
 */
package utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.HashMap;
import java.util.Map;

public class TextureLoader {
	private static Map<String, Texture> repo = new HashMap<String, Texture>();

	public static Texture load(final String path) {
		Texture tex;
		if (repo.containsKey(path)) {
			tex = repo.get(path);
		} else {
			try {
				// try to load the texture from the given path
				tex = new Texture(Gdx.files.internal(path));
				repo.put(path, tex);
			}
			catch (final GdxRuntimeException e) {
				// if that fails, try the same path under the assets folder
				tex = new Texture(Gdx.files.internal("assets/" + path));
				repo.put(path, tex);
			}
		}

		return tex;
	}
	
	/**
	 * Only the map entries are dropped and the textures are not disposed; later loads create new
	 * Texture objects.
	 */
	public static void clear() {
		repo.clear();
	}
}
