package collision;

import math.Vector2D;

/**
 * Axis-aligned box tests. y grows downward, so the bottom edge has the larger y.
 */
public class SATCollider {
	/**
	 * Returns true if two AABBs are colliding.
	 * 
	 * @param r1
	 *            The first AABB.
	 * @param r2
	 *            The second AABB.
	 * @param r
	 *            An object that will contain the escape and surfaceNormal
	 *            vector.
	 * @return Returns true if colliding and false if not.
	 */
	public boolean AABB2AABB(final AABB r1, final AABB r2, final SATResult r) {
		// Assume there isn't collision at first.
		boolean collision = false;

		// Check if there is collision.
		final float xOverlap = Math.min(r1.getRightX(), r2.getRightX()) - Math.max(r1.getLeftX(), r2.getLeftX());
		// Touching edges, with zero overlap, count as no hit.
		if (xOverlap <= 0f) {
			return false;
		}

		// Check if there is collision.
		final float yOverlap = Math.min(r1.getBottomY(), r2.getBottomY()) - Math.max(r1.getTopY(), r2.getTopY());
		if (yOverlap <= 0f) {
			return false;
		}

		// Resolve along the axis with the smaller overlap.
		if (xOverlap < yOverlap) {
			// Resolves along the smaller overlap, and ties go vertical. Escape moves r1 away from
			// r2, and surfaceNormal points from r2 toward r1. For example, r1 spanning x 0..10 and
			// r2 spanning 8..20 give escape.x = -2.
			if (r1.position.x < r2.position.x) {
				r.escape.x = -xOverlap;
				r.escape.y = 0f;

				r.surfaceNormal.x = -1f;
				r.surfaceNormal.y = 0f;

				collision = true;
			} else {
				r.escape.x = xOverlap;
				r.escape.y = 0f;

				r.surfaceNormal.x = 1f;
				r.surfaceNormal.y = 0f;

				collision = true;
			}
		} else {
			if (r1.position.y < r2.position.y) {
				r.escape.x = 0f;
				r.escape.y = -yOverlap;

				r.surfaceNormal.x = 0f;
				r.surfaceNormal.y = -1f;

				collision = true;
			} else {
				r.escape.x = 0f;
				r.escape.y = yOverlap;

				r.surfaceNormal.x = 0f;
				r.surfaceNormal.y = 1f;

				collision = true;
			}
		}

		return collision;
	}

	/**
	 * Calculates the ray parameter at which the ray enters the AABB.
	 * 
	 * @param a
	 *            The AABB.
	 * @param rayOrg
	 *            The ray's origin.
	 * @param rayDir
	 *            The ray's direction.
	 * @param t0
	 *            The lower bound of the accepted parameter range.
	 * @param t1
	 *            The upper bound of the accepted parameter range.
	 * @return The entry parameter, or -1 if there is no hit in range.
	 */
	public float AABB2Ray(final AABB a, final Vector2D rayOrg, final Vector2D rayDir, final float t0, final float t1) {
		// Slab method: entry and exit parameters per axis, swapped for a negative direction so the
		// smaller one is the entry.
		float tmin, tmax;
		if (rayDir.x < 0f) {
			tmin = (a.getRightX() - rayOrg.x) * (1f / rayDir.x);
			tmax = (a.getLeftX() - rayOrg.x) * (1f / rayDir.x);
		} else {
			tmin = (a.getLeftX() - rayOrg.x) * (1f / rayDir.x);
			tmax = (a.getRightX() - rayOrg.x) * (1f / rayDir.x);
		}

		float tymin, tymax;
		if (rayDir.y < 0f) {
			tymin = (a.getBottomY() - rayOrg.y) * (1f / rayDir.y);
			tymax = (a.getTopY() - rayOrg.y) * (1f / rayDir.y);
		} else {
			tymin = (a.getTopY() - rayOrg.y) * (1f / rayDir.y);
			tymax = (a.getBottomY() - rayOrg.y) * (1f / rayDir.y);
		}

		// The x and y intervals do not overlap, so the ray misses.
		if ((tmin > tymax) || (tymin > tmax)) {
			return -1f;
		}

		if (tymin > tmin) {
			tmin = tymin;
		}

		if (tymax < tmax) {
			tmax = tymax;
		}

		// A hit needs the interval to overlap (t0, t1). The returned entry may lie before t0.
		if (tmin < t1 && tmax > t0) {
			return tmin;
		} else {
			return -1f;
		}
	}

	/**
	 * Returns true if two AABBs are colliding. Unlike
	 * AABB2AABB(AABB r1, AABB r2, SATResult r) no escape and surface normal
	 * vector is computed.
	 * 
	 * @param r1
	 *            The first AABB.
	 * @param r2
	 *            The second AABB.
	 * @return Returns true if colliding and false if not.
	 */
	public boolean FastAABB2AABB(final AABB r1, final AABB r2) {
		// Check if there is collision.
		final float xOverlap = Math.min(r1.getRightX(), r2.getRightX()) - Math.max(r1.getLeftX(), r2.getLeftX());
		if (xOverlap <= 0f) {
			return false;
		}

		// Check if there is collision.
		final float yOverlap = Math.min(r1.getBottomY(), r2.getBottomY()) - Math.max(r1.getTopY(), r2.getTopY());
		if (yOverlap <= 0f) {
			return false;
		}

		return true;
	}
}
