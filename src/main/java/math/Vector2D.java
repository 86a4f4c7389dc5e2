/*
 * Float 2D vector arithmetic; the static helpers measure distance and dot product from loose
 * coordinates, so the caller need not build a second vector.
 */
package math;

/**
 * A 2D vector. set() and normalize() change the vector itself; add, sub, mul and div return new
 * vectors and leave this one alone.
 */
public class Vector2D {
	public float x;
	public float y;

	public Vector2D() {
		this(0, 0);
	}

	public Vector2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2D(Vector2D v) {
		this(v.x, v.y);
	}

	public Vector2D set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2D set(Vector2D v) {
		return set(v.x, v.y);
	}

	public Vector2D add(float x, float y) {
		return new Vector2D(this.x + x, this.y + y);
	}

	public Vector2D add(Vector2D v) {
		return add(v.x, v.y);
	}

	public Vector2D sub(float x, float y) {
		// Subtraction is addition of the negated values, so it too returns a new vector.
		return add(-x, -y);
	}

	public Vector2D mul(float f) {
		return new Vector2D(x * f, y * f);
	}

	public Vector2D div(float f) {
		return new Vector2D(x / f, y / f);
	}

	public float length() {
		// For (3,4) this gives sqrt(9 + 16) = 5.
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Scales this vector to length 1; a zero vector stays zero. */
	public Vector2D normalize() {
		float l = length();
		// The zero check avoids dividing by zero, which would give NaN; (3,4) becomes (0.6,0.8).
		if (l != 0) set(x / l, y / l);
		return this;
	}

	public static float dist(Vector2D a, Vector2D b) {
		return dist(a, b.x, b.y);
	}

	public static float dist(Vector2D a, float x, float y) {
		// The difference vector is built only to take its length: dist((1,1), 4, 5) is the length
		// of (-3,-4), which is 5.
		return new Vector2D(a.x - x, a.y - y).length();
	}

	public static float dot(Vector2D a, float x, float y) {
		return a.x * x + a.y * y;
	}
}
