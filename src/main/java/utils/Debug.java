/*
 * Compile-time switches for debugging and testing; because they are static final constants,
 * changing one needs a rebuild, and code guarded by a false switch can be left out by the
 * compiler.
 */
package utils;

public class Debug {
	/**
	 * Switch for debug information
	 */
	public static final boolean DEBUG = false;

	/**
	 * Switch for making all areas available
	 */
	public static final boolean ALL_AREAS_AVAILABLE = false;
	
	/**
	 * Quick start switch -- starts the game directly in
	 * QUICKSTART_AREA / QUICKSTART_STAGE
	 */
	public static final boolean QUICKSTART = false;
	public static final int QUICKSTART_AREA = 4;//Only specifically used when QUICKSTART is true
	public static final int QUICKSTART_STAGE = 0;//Only specifically used when QUICKSTART is true
	
	/**
	 * Skip screen transition
	 */
	public static final boolean SKIP_TRANSITIONS = false;
}
