/*
 * Shared tint colour, built as a copy so changing it leaves Color.WHITE untouched.
 */
package utils;

import com.badlogic.gdx.graphics.Color;

public class ScreenTinter {
	public static final Color tint = new Color(Color.WHITE);
}
