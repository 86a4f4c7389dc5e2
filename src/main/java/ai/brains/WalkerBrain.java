/*
 * Steers a walking entity through a node graph, one link at a time. The move method finds the node
 * the entity stands on, asks the behavior for a target and plans a path. It then walks or jumps
 * toward the first link's end node, depending on how far along the link the entity is. Reaching
 * that node triggers a new plan. If the node is not reached before the stuck timer runs out, both
 * the path and the current node are dropped, so the next call locates the entity again.
 */
package ai.brains;

import ai.Link;
import ai.Node;
import ai.PathFinding;
import ai.PathManager;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.Walker;

import java.util.List;

import map.Map;

import math.Vector2D;

import utils.Timer;

public abstract class WalkerBrain<E extends Walker> {
	protected List<Link> path = null;
	protected final PathManager pm;
	protected final PathFinding pf;
	protected Node current;
	
	private final Texture curNode;
	private final Texture node;
	
	private final Timer stuckTimer;
	private final boolean randomWhenUnreachable;
	
	private boolean dontJump;
	protected boolean canAttack;
	private final Behavior<Walker> behavior;
	protected boolean active;
	
	private final Vector2D origin;
	private final Vector2D tmp;
	
	public WalkerBrain(PathManager pm, boolean randomWhenUnreachable, Behavior<Walker> behavior) {
		this.pm = pm;
		this.pf = new PathFinding();
		this.current = null;
		this.curNode = null;
		this.node = null;
		// This counts in the same units as dTime and only advances while the entity is heading for
		// a node it has not yet reached.
		this.stuckTimer = new Timer(2.5f);
		this.randomWhenUnreachable = randomWhenUnreachable;
		this.dontJump = false;
		this.canAttack = true;
		this.behavior = behavior;
		this.active = false;
		this.origin = new Vector2D();
		this.tmp = new Vector2D();
	}
	
	/**
	 * A null target from the behavior falls back to a random node. If no path is found, the old
	 * path is kept unless random retries are enabled.
	 */
	private void findNewPath() {
		Node newTarget = behavior.chooseTarget(pf, current);
		if (newTarget == null) newTarget = pm.getRandomNode();
		if (newTarget == null || current == null) return;
		List<Link> tempPath = pf.find(current, newTarget);
		if (tempPath == null) {
			// if interception fails, attempt a random target
			if (randomWhenUnreachable) {
				newTarget = pm.getRandomNode();
				if (newTarget != null && (tempPath = pf.find(current, newTarget)) != null) {
					// The added link costs are cleared only when a new path is accepted.
					pf.addedCostLinks.clear();
					path = tempPath;
				}
			}
		} else {
			pf.addedCostLinks.clear();
			path = tempPath;
		}
	}
	
	public void act(E e, float dTime) {
		// The brain stays idle until the entity first touches the ground, and from then on it
		// stays active.
		if (!active && e.cs.hitAtBottom) active = true;
	}
	
	protected void move(float dTime, E e) {
		// The offset moves the test point from the box centre down to the centre of its bottom
		// tile. For example, a box two tiles tall shifts by half a tile.
		Node nodeHere = pm.nodePresent(e.aabb.position, (e.aabb.size.y - Map.TILE_SIZE)/2f, false);
		if (current == null) {
			// The first call after a reset only records the node and does not move the entity.
			current = nodeHere;
			return;
		}
		
		if (path == null) findNewPath();
		
		if (path != null) {
			if (path.size() == 0) {
				path = null;
			} else {
				Link next = path.get(0);
				float dist = (float) Math.sqrt(Math.pow(e.aabb.position.x - (next.to.x*Map.TILE_SIZE+16), 2) + Math.pow((e.aabb.position.y + (e.aabb.size.y - Map.TILE_SIZE)/2f) - (next.to.y*Map.TILE_SIZE+16), 2));
				// Arrival requires standing in the target node and being within 1 unit of its
				// centre.
				if (nodeHere == next.to && dist <= 1) {
					stuckTimer.reset();
					current = nodeHere;
					dontJump = true;
					canAttack = true;
					path = null;
					findNewPath();
				} else {
					stuckTimer.update(dTime);
					if (stuckTimer.isFinished()) {
						path = null;
						stuckTimer.reset();
						// Clearing current makes the next call locate the entity again from
						// scratch.
						current = null;
						return;
					}
				}
			}
		}
		
		if (path == null || path.size() == 0) {
			behavior.update(dTime);
			return;
		}

		Link next = path.get(0);
		
		float xDist = e.aabb.position.x - (next.to.x*Map.TILE_SIZE+16);
		// These are positive when the next node lies left of or above the current one.
		float xMaxDist = (current.x - next.to.x)*Map.TILE_SIZE;
		float yMaxDist = (current.y - next.to.y)*Map.TILE_SIZE;
		float maxDist = (float) Math.sqrt(xMaxDist*xMaxDist + yMaxDist*yMaxDist);
		
		tmp.set(xMaxDist, yMaxDist);
		tmp.normalize();
		origin.set(current.x*Map.TILE_SIZE+16, current.y*Map.TILE_SIZE+16);
		// The foot point is projected onto the line through the two node centres. The ratio
		// projDist/maxDist, capped at 1, then runs from 1 at the current node to 0 at the next
		// one.
		Vector2D proj = origin.add(tmp.mul(Vector2D.dot(tmp, e.aabb.position.x - origin.x, (e.aabb.position.y + (e.aabb.size.y - Map.TILE_SIZE)/2f) - origin.y)));
		float projDist = Vector2D.dist(proj, (next.to.x*Map.TILE_SIZE+16),
				(next.to.y*Map.TILE_SIZE+16));
		
		// A positive xThreshold moves the entity only near the start of the link. For example, 0.2
		// means while the ratio is above 0.8, and 1 means the whole way. A negative xThreshold
		// moves it only near the end: -0.3 means while the ratio is at most 0.3.
		if ((next.xThreshold >= 0f && Math.min(1f, Math.abs(projDist / maxDist)) > 1f-next.xThreshold) ||
				((next.xThreshold < 0f && Math.min(1f, Math.abs(projDist / maxDist)) <= -next.xThreshold))) {
			float maximum = Math.abs(xDist);
			if (xDist > 0) {
				e.move(false, maximum);
			} else if (xDist < 0) {
				e.move(true, maximum);
			}
		}
		
		// A negative yThreshold tests the horizontal gap instead. For example, -0.4 jumps while
		// more than 60% of that gap remains. No jump happens if yThreshold is 0 or dontJump is
		// set, and attacks are blocked while jumping.
		if (dontJump || !((next.yThreshold > 0f && Math.min(1f, Math.abs(projDist / maxDist)) > 1f-next.yThreshold) ||
				((next.yThreshold < 0f && Math.min(1f, Math.abs(xDist / xMaxDist)) > 1f-(-next.yThreshold))))) {
			canAttack = true;
		} else {
			e.jump();
			canAttack = false;
		}
		
		// This suppresses jumping just after arriving at a node until the entity is grounded.
		if (dontJump && e.cs.hitAtBottom) {
			dontJump = false;
		}
		
		behavior.update(dTime);
	}
	
	public void drawDebug(SpriteBatch sb) {
	}
}
