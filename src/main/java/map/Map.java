/*
 * Holds a parsed level: its size in tiles, three [x][y] tile layers, a start position in pixels
 * and a tileset name, with pixel size as tile count times 32.
 */
package map;

import math.Vector2D;

public class Map {

	public static final int TILE_SIZE = 32;

	public final String tileset;
	public final int height;
	public final int width;
	public final int[][] tiles;				// [x][y]
	public final int[][] foreground;		// [x][y]
	public final int[][] background;
	public final Vector2D startingPosition;

	public Map(int width, int height, int[][] tiles, int[][] foreground, int[][] background, Vector2D startingPosition, String tileset) {

		this.height = height;
		this.width = width;

		this.tiles = tiles;
		this.foreground = foreground;
		this.background = background;

		this.startingPosition = startingPosition;
		this.tileset = tileset;
	}

	/**
	 * For example, a map 20 tiles wide is 640 pixels wide.
	 */
	public int getPixelWidth() {
		return width * TILE_SIZE;
	}
	public int getPixelHeight() {
		return height * TILE_SIZE;
	}
}
