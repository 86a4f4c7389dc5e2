package collision;

import math.Vector2D;

/**
 * Reused output holder. AABB2AABB writes both vectors only when it reports a hit.
 */
public class SATResult {
	/**
	 * The translation that moves the first box out of the second.
	 */
	public final Vector2D escape = new Vector2D();

	/**
	 * The surface normal.
	 */
	public final Vector2D surfaceNormal = new Vector2D();
}
