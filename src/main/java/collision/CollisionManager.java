/*
 * Resolves entity movement against the map's solid tiles and detects overlaps between entities,
 * using a coarse grid of 256-pixel sectors. Loading the map merges each row's runs of equal
 * nonzero tiles into one collision box and records which run covers each tile. When an entity
 * reports a move, requestMove steps its box forward in five substeps and pushes it out of nearby
 * runs. It then writes the velocity, position and hit sides back to the entity, and alterSector
 * moves the entity to a new sector if needed. update applies queued removals, then queued
 * additions, then tests each front entity against the back entities in the surrounding sectors.
 */
package collision;

import entities.Entity;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import map.Map;

import math.Vector2D;

import messaging.Observer;

public class CollisionManager {
	/** Number of iterations when computing movements. */
	private static final int NUM_ITERATIONS = 5;

	/**
	 * Sector edge in pixels; the map is covered by ceil(pixels / 256) sectors per axis, so a
	 * 1000-pixel-wide map gets 4 columns and the partial last one still has a bucket.
	 */
	private static final int SECTORSIZE = 256;

	/**
	 * Indexed [sectorX][sectorY]; each list holds the entities whose isInFront value has bit 2
	 * set.
	 */
	private ArrayList<ArrayList<List<Entity>>> back;
	/**
	 * Indexed [row][column], unlike sourceMap.tiles which is [x][y]; each entry is the index into
	 * collisionLines[row] of the run covering that tile, or -1 where the tile type is 0.
	 */
	private int[][] collisionIndices;
	private CollisionLine[][] collisionLines;
	/**
	 * Entities whose isInFront value has bit 1 set; update tests each of these against the sector
	 * lists.
	 */
	private List<Entity> front;
	private int height;
	private int width;

	/**
	 * Removals and additions are queued and applied only at the start of update, so front and the
	 * sector lists are not changed while update iterates over them.
	 */
	private final List<Entity> toDelete = new LinkedList<Entity>();
	private final List<Entity> toAdd = new LinkedList<Entity>();

	/**
	 * Scratch objects reused by every call instead of being allocated per move; their contents are
	 * only meaningful during one call.
	 */
	private final SATCollider SATCollider = new SATCollider();
	private final SATResult SATResultTMP = new SATResult();
	private final Vector2D pTMP = new Vector2D();
	private final AABB aabbTMP = new AABB(0f, 0f, 0f, 0f);

	private float currentDTime = 0.0f;
	/**
	 * Cleared at the start of each requestMove and then handed to the entity; the same instance is
	 * passed every time.
	 */
	private final CollisionStatus cs = new CollisionStatus(false, false, false, false);

	/**
	 * References will be added to the {@code toDelete} list every time an
	 * entity is killed.
	 */
	public final Observer<Entity> entityDiedObserver = new Observer<Entity>(new Observer.Delegate<Entity>() {
		@Override
		public void receive(final Entity e) {
			CollisionManager.this.toDelete.add(e);
		}
	});

	public final Observer<Entity> entityMovedObserver = new Observer<Entity>(new Observer.Delegate<Entity>() {
		@Override
		public void receive(final Entity e) {
			// The old position must be copied before requestMove, which overwrites
			// e.aabb.position, because alterSector needs it to find the old sector.
			CollisionManager.this.pTMP.x = e.aabb.position.x;
			CollisionManager.this.pTMP.y = e.aabb.position.y;

			CollisionManager.this.requestMove(e);

			// Only entities with bit 2 set live in the sector grid and so need moving between
			// sectors.
			if ((e.isInFront() & 2) != 0) {
				try {
					CollisionManager.this.alterSector(e, CollisionManager.this.pTMP);
				} catch (final Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	});

	public CollisionManager(final Map map) {
		load(map);
	}

	public void add(final Entity e) {
		toAdd.add(e);
	}

	private void load(final Map sourceMap) {
		width = (int) Math.ceil(sourceMap.getPixelWidth() / (float) SECTORSIZE);
		height = (int) Math.ceil(sourceMap.getPixelHeight() / (float) SECTORSIZE);

		front = new LinkedList<Entity>();
		back = new ArrayList<ArrayList<List<Entity>>>(width);

		int i;
		for (i = 0; i < width; i++) {
			back.add(new ArrayList<List<Entity>>(height));
			for (int j = 0; j < height; j++) {
				back.get(i).add(new LinkedList<Entity>());
			}
		}

		// prepopulate collision lines: each run of equal tiles in a row becomes one line
		collisionLines = new CollisionLine[sourceMap.height][];
		// Builds an int[map height][map width]; each entry is set to -1 before the run scan below
		// fills covered tiles.
		final int[] dimensions = new int[] { sourceMap.height, sourceMap.width };
		collisionIndices = (int[][]) Array.newInstance(int.class, dimensions);
		for (i = 0; i < sourceMap.height; i++) {
			final List<CollisionLine> lineList = new LinkedList<CollisionLine>();
			int left = -1;
			int right = -1;
			int count = 0;

			for (int j = 0; j < sourceMap.width; j++) {
				collisionIndices[i][j] = -1;
				// Tiles beyond either end of the row count as type 0, so a run touching the map
				// edge still opens and closes.
				final int lastType = j == 0 ? 0 : sourceMap.tiles[j - 1][i];
				final int nextType = j == sourceMap.width - 1 ? 0 : sourceMap.tiles[j + 1][i];
				final int type = sourceMap.tiles[j][i];

				// A run starts where the type differs from its left neighbour and ends where it
				// differs from its right one; for the row 0,3,3,0,5 this gives run 0 over columns
				// 1..2 and run 1 over column 4.
				if (lastType != type && type != 0) {
					left = j;
				}

				if (nextType != type && type != 0) {
					right = j;
				}

				if (left != -1 && right != -1) {
					// Run width in pixels; the box is centred horizontally on the run and is one
					// tile high.
					final float size = (right + 1) * Map.TILE_SIZE - left * Map.TILE_SIZE;
					final Vector2D p = new Vector2D((float) left * Map.TILE_SIZE + size / 2f, (float) i * Map.TILE_SIZE + 16f);
					lineList.add(new CollisionLine(new AABB(p, new Vector2D(size, Map.TILE_SIZE)), sourceMap.tiles[j][i]));

					for (int k = left; k <= right; k++) {
						collisionIndices[i][k] = count;
					}

					left = right = -1;
					count++;
				}
			}

			collisionLines[i] = new CollisionLine[lineList.size()];
			int count2 = 0;
			// Copied into an array so checkLine can look runs up by the stored index.
			for (final CollisionLine cl : lineList) {
				collisionLines[i][count2++] = cl;
			}
		}
	}

	/**
	 * Moves object A out of object B and records the side that was hit.
	 *
	 * @param a
	 *            The object to move.
	 * @param b
	 *            The obstacle.
	 * @param cs
	 *            The status that receives the hit sides.
	 */
	private void alterMovement(final AABB a, final AABB b, final CollisionStatus cs) {
		// On overlap the box is pushed out along the axis of smaller overlap; a normal with y of
		// -1 means a lies at smaller y than b, which is recorded as a hit at a's bottom.
		final boolean hit = SATCollider.AABB2AABB(a, b, SATResultTMP);
		if (hit) {
			a.alterPosition(SATResultTMP.escape);
			if (SATResultTMP.surfaceNormal.y < 0f) {
				cs.hitAtBottom = true;
			} else if (SATResultTMP.surfaceNormal.y > 0f) {
				cs.hitAtTop = true;
			}

			if (SATResultTMP.surfaceNormal.x < 0f) {
				cs.hitAtRight = true;
			} else if (SATResultTMP.surfaceNormal.x > 0f) {
				cs.hitAtLeft = true;
			}
		}
	}

	/**
	 * Pushes aabbTMP out of the runs under its leftmost, inner and rightmost columns in row y;
	 * runs of type 2 are never tested.
	 */
	private float checkLine(final int y, final int xa, final int xb, final Entity e, float xVelUpdate) {
		// check left tile
		int tl = collisionIndices[y][xa];
		if (tl != -1 && collisionLines[y][tl].type != 2) {
			alterMovement(aabbTMP, collisionLines[y][tl].aabb, cs);
		}

		if (xa + 2 <= xb) {
			// check the tiles between the left and right ones
			final int c = (int) Math.max(
					0,
					Math.ceil(
							(aabbTMP.size.x - Map.TILE_SIZE) / Map.TILE_SIZE));
			for (int i = 0; i < c; i++) {
				final int x = (xa + 1) + i;
				final int ti = collisionIndices[y][x];
				if (ti != -1 && collisionLines[y][ti].type != 2) {
					alterMovement(aabbTMP, collisionLines[y][ti].aabb, cs);
				}
			}
		}

		// check right tile
		final int tr = collisionIndices[y][xb];
		// Skipped when the right column lies on the same run as the left one, so that run is not
		// resolved twice.
		if (tr != -1 && tr != tl && collisionLines[y][tr].type != 2) {
			alterMovement(aabbTMP, collisionLines[y][tr].aabb, cs);
		}

		return xVelUpdate;
	}

	private void requestMove(final Entity e) {
		// The frame's displacement is split into five equal substeps, so with velocity 100 and
		// dTime 0.05 each step moves 1 pixel.
		final Vector2D v = e.velocity.mul(currentDTime).div((float) NUM_ITERATIONS);
		aabbTMP.position.x = e.aabb.position.x;
		aabbTMP.position.y = e.aabb.position.y;
		aabbTMP.size.x = e.aabb.size.x;
		aabbTMP.size.y = e.aabb.size.y;

		// reset CollisionStatus
		cs.hitAtTop = cs.hitAtRight = cs.hitAtLeft = cs.hitAtBottom = false;

		float xVelUpdate = 0f;

		for (int it = 0; it < NUM_ITERATIONS; it++) {
			aabbTMP.alterPosition(v);

			if (e.collidesWithTiles()) {
				// Tile bounds of the box, clamped to the grid so a box partly off the map tests
				// the edge rows and columns.
				int xa = (int) (aabbTMP.getLeftX() / Map.TILE_SIZE);
				int xb = (int) (aabbTMP.getRightX() / Map.TILE_SIZE);
				int ya = (int) (aabbTMP.getTopY() / Map.TILE_SIZE);
				int yb = (int) (aabbTMP.getBottomY() / Map.TILE_SIZE);

				// guard against array out of bounds
				ya = Math.max(0, Math.min(collisionIndices.length - 1, ya));
				xa = Math.max(0, Math.min(collisionIndices[0].length - 1, xa));
				yb = Math.max(0, Math.min(collisionIndices.length - 1, yb));
				xb = Math.max(0, Math.min(collisionIndices[0].length - 1, xb));

				// check horizontal intermediate lines;
				// if the entity is big enough to cross two or more full tiles...
				if (ya + 2 <= yb) {
					final int c = (int) Math.max(
							0,
							Math.ceil(
									(aabbTMP.size.y - Map.TILE_SIZE) / Map.TILE_SIZE));

					for (int i = 0; i < c && (ya + 1) + i <= yb; i++) {
						final int y = (ya + 1) + i;
						xVelUpdate = checkLine(y, xa, xb, e, xVelUpdate);
					}
				}

				// check top line when moving down...
				if (v.y > 0f) {
					xVelUpdate = checkLine(ya, xa, xb, e, xVelUpdate);
				}
				// ...otherwise check bottom line
				else {
					xVelUpdate = checkLine(yb, xa, xb, e, xVelUpdate);
				}

				// then check the other of the top and bottom lines, unless
				// the entity lies within a single row of tiles
				if (ya != yb) {
					if (v.y <= 0) {
						xVelUpdate = checkLine(ya, xa, xb, e, xVelUpdate);
					} else {
						xVelUpdate = checkLine(yb, xa, xb, e, xVelUpdate);
					}
				}
			}
		}

		// Velocity becomes the net displacement over the frame, so any component cancelled by a
		// tile push drops out; landing on a floor leaves y velocity near zero.
		e.velocity.set(
				(aabbTMP.position.x - e.aabb.position.x) / currentDTime,
				(aabbTMP.position.y - e.aabb.position.y) / currentDTime);

		e.aabb.position.x += (e.velocity.x + xVelUpdate) * currentDTime;
		e.aabb.position.y += e.velocity.y * currentDTime;

		// check edge collisions
		final boolean hitWall = e.collidesWithTiles();
		// Only the horizontal map edges are enforced: the box centre stays at least half its width
		// from 0 and from the map's pixel width.
		if (hitWall) {
			if (e.aabb.position.x < e.aabb.size.x / 2f) {
				e.aabb.position.x = e.aabb.size.x / 2f;
				cs.hitAtLeft = true;
			} else if (e.aabb.position.x > collisionIndices[0].length * Map.TILE_SIZE - e.aabb.size.x / 2f) {
				e.aabb.position.x = collisionIndices[0].length * Map.TILE_SIZE - e.aabb.size.x / 2f;
				cs.hitAtRight = true;
			}
		}

		e.setCollisionStatus(cs);

		final int bottomTileY = (int) (e.aabb.getBottomY() / Map.TILE_SIZE);
		final int topTileY = (int) (e.aabb.getTopY() / Map.TILE_SIZE);

		// tileY is kept if it already lies between the box's top and bottom rows, otherwise it
		// snaps to the nearer of the two.
		if (bottomTileY < e.tileY) {
			e.tileY = bottomTileY;
		}

		if (topTileY > e.tileY) {
			e.tileY = topTileY;
		}
	}

	public void update(final float dTime) {
		currentDTime = dTime;

		// Queued deaths are applied before queued additions and also drop a queued addition, so
		// an entity in both lists is not registered.
		for (final Entity e : toDelete) {
			toAdd.remove(e);
			try {
				remove(e);
			} catch (final Exception ex) {
				ex.printStackTrace();
			}
		}

		toDelete.clear();

		for (final Entity e : toAdd) {
			_add(e);
			e.entityMovedObservable.add(entityMovedObserver);
		}

		toAdd.clear();

		// An entity at (600, 100) is in sector (2, 0), so columns 1..3 and rows 0..1 are scanned
		// after clamping.
		for (final Entity e : front) {
			final int sx = getSectorX(e.aabb.position.x);
			final int sy = getSectorY(e.aabb.position.y);

			final int k1 = Math.max(sx - 1, 0);
			final int k2 = Math.min(width - 1, sx + 1);

			final int l1 = Math.max(sy - 1, 0);
			final int l2 = Math.min(height - 1, sy + 1);

			for (int k = k1; k <= k2; k++) {
				for (int l = l1; l <= l2; l++) {
					final List<Entity> sectorEntities = back.get(k).get(l);
					for (final Entity other : sectorEntities) {
						// other != e skips an entity that sits both in front and in the sectors
						// being scanned.
						if (other != e && SATCollider.FastAABB2AABB(e.aabb, other.aabb)) {
							e.acceptCollision(other);
							other.acceptCollision(e);
						}
					}
				}
			}
		}
	}

	private void alterSector(final Entity e, final Vector2D pOld) throws Exception {
		final Vector2D p = e.aabb.position;

		// The entity is only rebucketed when its sector column or row actually changed.
		if (getSectorX(pOld.x) != getSectorX(p.x) || getSectorY(pOld.y) != getSectorY(p.y)) {
			remove(e, pOld);

			_add(e);
		}
	}

	private void _add(final Entity e) {
		final int x = getSectorX(e.aabb.position.x);
		final int y = getSectorY(e.aabb.position.y);

		if ((e.isInFront() & 1) != 0) {
			front.add(e);
		}

		if ((e.isInFront() & 2) != 0) {
			back.get(x).get(y).add(e);
		}
	}

	private void remove(final Entity e) throws Exception {
		remove(e, e.aabb.position);
	}

	/**
	 * Bit 1 entities leave the front list; bit 2 entities are removed from every sector in the 3×3
	 * block around p, and sectors that don't hold the entity are left unchanged.
	 */
	private void remove(final Entity e, final Vector2D p) throws Exception {
		if ((e.isInFront() & 1) != 0) {
			front.remove(e);
		}

		if ((e.isInFront() & 2) != 0) {
			final int sx = getSectorX(p.x);
			final int sy = getSectorY(p.y);

			for (int i = Math.max(0, sx - 1); i <= Math.min(width - 1, sx + 1); i++) {
				for (int j = Math.max(0, sy - 1); j <= Math.min(height - 1, sy + 1); j++) {
					try {
						final List<Entity> sectorEntities = back.get(i).get(j);
						sectorEntities.remove(e);
					} catch (final Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Clamped to the grid, so x = -10 maps to column 0 and x = 5000 on a 4-column map maps to
	 * column 3.
	 */
	private int getSectorX(final float x) {
		return Math.max(0, Math.min(width - 1, (int) (x / SECTORSIZE)));
	}

	private int getSectorY(final float y) {
		return Math.max(0, Math.min(height - 1, (int) (y / SECTORSIZE)));
	}

	/**
	 * One merged run of equal tiles in a row: its box and the shared tile type.
	 */
	public class CollisionLine {
		public final AABB aabb;
		public final int type;

		public CollisionLine(final AABB aabb, final int type) {
			this.aabb = aabb;
			this.type = type;
		}
	}
}
