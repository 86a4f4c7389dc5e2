/*
 * Renders a tile map in layers from tileset textures: a parallax image, background cells and black
 * margin bars, then solid tiles chosen by which neighbours are empty, then foreground cells. Each
 * public draw method walks every cell, column by column, and draws into the caller's SpriteBatch.
 * The caller sets the draw order by the order of its calls. drawTiles reseeds the shared Random
 * before each pass, so the same tile variants are picked every frame.
 */
package map.representations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

import map.Map;

import utils.DrawUtils;
import utils.TextureLoader;

public class MapRepresentation {
	/**
	 * Extra pixels around each solid tile's source cell; the cell is TILE_SIZE + 2 * TILE_BORDER
	 * wide and is drawn shifted up and left by this amount so it overlaps its neighbours.
	 */
	public final static int TILE_BORDER = 4;

	private final Texture tile;
	private final Map map;
	private final Texture foreground;
	private final Texture background;
	private final Texture parallax;
	private final Texture black;

	private Random random;
	/**
	 * Number of source variants per neighbour bitmask (16 masks). Only mask 0, a tile with no
	 * empty neighbours, has two variants.
	 */
	private final int[] diversity;

	public MapRepresentation(Map map) {
		tile = TextureLoader.load("tilesets/" + map.tileset + ".png");
		tile.setFilter(Texture.TextureFilter.Nearest,Texture.TextureFilter.Nearest);
		this.map = map;
		foreground = TextureLoader.load("tilesets/foreground.png");
		foreground.setFilter(Texture.TextureFilter.Nearest,Texture.TextureFilter.Nearest);
		background = TextureLoader.load("tilesets/background.png");
		background.setFilter(Texture.TextureFilter.Nearest,Texture.TextureFilter.Nearest);
		parallax = TextureLoader.load("tilesets/parallax.png");
		parallax.setFilter(Texture.TextureFilter.Nearest,Texture.TextureFilter.Nearest);
		black = TextureLoader.load("black.png");
		random = new Random();

		diversity = new int[16];
		for(int i=0;i<16;i++)
			diversity[i] = 1;
		diversity[0] = 2;
	}

	/**
	 * Draws one solid cell (value 1); every other value is skipped. Neighbour lookups are clamped
	 * to the map, so an edge cell compares against itself and the map's border counts as filled.
	 */
	private void drawTile(SpriteBatch sb,int i,int j,int offsetX,int offsetY) {
		if (map.tiles[i][j] == 1) {
			// bitmask of empty neighbours: 1 = above, 2 = right, 4 = below, 8 = left
			int index = (map.tiles[i][Math.max(0, j - 1)] == 0 ? 1 : 0) + (map.tiles[Math.min(map.width - 1, i + 1)][j] == 0 ? 2 : 0) + (map.tiles[i][Math.min(map.height - 1, j + 1)] == 0 ? 4 : 0) + (map.tiles[Math.max(0, i - 1)][j] == 0 ? 8 : 0);
			// Picks the variant column. For mask 0, floor(nextFloat() * 2) gives 0 or 1; for any
			// other mask it is always 0. The bitmask selects the source row.
			int srcOffset = (int) Math.floor(random.nextFloat() * diversity[index]) * (Map.TILE_SIZE + (TILE_BORDER << 1));
			DrawUtils.drawFlipped(sb,tile, i * Map.TILE_SIZE + offsetX - TILE_BORDER, j * Map.TILE_SIZE + offsetY - TILE_BORDER, srcOffset, index * (Map.TILE_SIZE + (TILE_BORDER << 1)), Map.TILE_SIZE + (TILE_BORDER << 1), Map.TILE_SIZE + (TILE_BORDER << 1));

			// Inner corner on the upper-left: left and upper neighbours are solid but the diagonal
			// is empty. It draws the left half of the corner piece from row 16, just below the 16
			// bitmask rows.
			if (map.tiles[Math.max(0, i - 1)][j] == 1 && map.tiles[i][Math.max(0, j - 1)] == 1 && map.tiles[Math.max(0, i - 1)][Math.max(0, j - 1)] == 0) {
				DrawUtils.drawFlipped(sb, tile, i * Map.TILE_SIZE + offsetX - TILE_BORDER, j * Map.TILE_SIZE + offsetY - TILE_BORDER, 0, (Map.TILE_SIZE + (TILE_BORDER << 1)) * 16, (Map.TILE_SIZE + (TILE_BORDER << 1)) / 2, (Map.TILE_SIZE + (TILE_BORDER << 1)));
			}

			// Inner corner on the upper-right: takes the right half of the same row-16 piece and
			// draws it 16 pixels to the right.
			if (map.tiles[Math.min(map.width - 1, i + 1)][j] == 1 && map.tiles[i][Math.max(0, j - 1)] == 1 && map.tiles[Math.min(map.width - 1, i + 1)][Math.max(0, j - 1)] == 0) {
				DrawUtils.drawFlipped(sb, tile, i * Map.TILE_SIZE + offsetX + 16 - TILE_BORDER, j * Map.TILE_SIZE + offsetY - TILE_BORDER, (Map.TILE_SIZE + (TILE_BORDER << 1)) / 2, (Map.TILE_SIZE + (TILE_BORDER << 1)) * 16, (Map.TILE_SIZE + (TILE_BORDER << 1)) / 2, (Map.TILE_SIZE + (TILE_BORDER << 1)));
			}
		}
	}

	/**
	 * Background values are 1-based indexes into a single column of TILE_SIZE cells; 0 means
	 * empty. For example, a value of 3 reads source y = 2 * TILE_SIZE.
	 */
	private void drawBackground(SpriteBatch sb,int i,int j,int offsetX,int offsetY) {
		if(map.background[i][j] != 0) {
			int srcOffset = 0;
			int index = map.background[i][j]-1;
			DrawUtils.drawFlipped(sb,background,i*Map.TILE_SIZE + offsetX,j*Map.TILE_SIZE + offsetY,srcOffset,index*Map.TILE_SIZE,Map.TILE_SIZE,Map.TILE_SIZE);
		}
	}

	private void drawForeground(SpriteBatch sb,int i,int j,int offsetX,int offsetY) {
		if(map.foreground[i][j] != 0) {
			int srcOffset = 0;
			int index = map.foreground[i][j]-1;
			DrawUtils.drawFlipped(sb,foreground,i*Map.TILE_SIZE + offsetX,j*Map.TILE_SIZE + offsetY,srcOffset,index*Map.TILE_SIZE,Map.TILE_SIZE,Map.TILE_SIZE);
		}
	}

	/**
	 * Draws the parallax image at a fifth of the camera's offset from the screen centre, then
	 * every background cell, then black bars wherever the screen is larger than the map.
	 */
	public void drawBackground(SpriteBatch sb,OrthographicCamera camera) {
		DrawUtils.drawFlipped(sb,parallax,(camera.position.x-Gdx.graphics.getWidth()/2)/5.0f,(camera.position.y-Gdx.graphics.getHeight()/2)/5.0f,0,0,1280,960);
		for(int i=0;i<map.width;i++)
			for(int j=0;j<map.height;j++)
				drawBackground(sb,i,j,0,0);
		int left = Math.round(camera.position.x - camera.viewportWidth / 2.0f);
		int top = Math.round(camera.position.y - camera.viewportHeight / 2.0f);

		// For example, a 1280-wide screen with a 960-wide map gives w = 320. Each bar is 160 wide
		// and covers the screen outside a map-wide strip centred on the camera.
		if(Gdx.graphics.getWidth() > map.getPixelWidth()) {
			float w = Gdx.graphics.getWidth()-map.getPixelWidth();
			float farLeft = camera.position.x-Gdx.graphics.getWidth()/2;
			float nearRight = camera.position.x+map.getPixelWidth()/2;
			sb.draw(black,farLeft,top,w/2.0f,Gdx.graphics.getHeight(),0,0,2,2,false,false);
			sb.draw(black,nearRight,top,w/2.0f,Gdx.graphics.getHeight(),0,0,2,2,false,false);
		}
		if(Gdx.graphics.getHeight() > map.getPixelHeight()) {
			float h = Gdx.graphics.getHeight()-map.getPixelHeight();
			float farTop = camera.position.y-Gdx.graphics.getHeight()/2;
			float nearBottom = camera.position.y+map.getPixelHeight()/2;
			sb.draw(black,left,farTop,Gdx.graphics.getWidth(),h/2.0f,0,0,2,2,false,false);
			sb.draw(black,left,nearBottom,Gdx.graphics.getWidth(),h/2.0f,0,0,2,2,false,false);
		}
	}

	/**
	 * Seeding with the column count makes the random variant choices repeat identically on every
	 * call.
	 */
	public void drawTiles(SpriteBatch sb) {
		random.setSeed(map.tiles.length);
		for(int i=0;i<map.width;i++)
			for(int j=0;j<map.height;j++)
				drawTile(sb,i,j,0,0);
	}

	public void drawForeground(SpriteBatch sb) {
		for(int i=0;i<map.width;i++)
			for(int j=0;j<map.height;j++)
				drawForeground(sb,i,j,0,0);
	}
}
