/*
 * Tests path finding over a hand-built graph of nodes and links, and the node graph PathManager
 * builds from a small map.
 */
package ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ai.stencils.StickManLSL;

import entities.Spike;

import java.util.LinkedList;
import java.util.List;

import map.Map;

import math.Vector2D;

import org.junit.Test;

public class PathFindingTest {
	@Test
	public void aCheaperWayFoundLaterStillGivesAConnectedPath() {
		Node start = new Node(0, 0), middle = new Node(1, 0), end = new Node(4, 0);
		Link direct = new Link(1, 0, end), toMiddle = new Link(1, 0, middle), onwards = new Link(1, 0, end);
		start.links.add(direct);
		start.links.add(toMiddle);
		middle.links.add(onwards);
		PathFinding pf = new PathFinding();
		// Direct is the first link added and reaches the end in one step, but its added cost of
		// 1000 should make the two-link route through middle the cheaper one.
		pf.addedCostLinks.put(direct, 1000);

		List<Link> path = pf.find(start, end);
		assertEquals(2, path.size());
		assertSame(toMiddle, path.get(0));
		// Both direct and onwards lead to end, so this is the check that shows the second link is
		// onwards, which leaves middle.
		assertTrue("each link leaves the node the previous one reached", middle.links.contains(path.get(1)));
		assertSame(end, path.get(1).to);
	}

	@Test
	public void aPitDownToTheBottomRowStillGivesAGraphAroundIt() {
		// columns [x][y], y downward: ground below the top two rows, but the middle column is air
		// down to the bottom
		int[][] tiles = { { 0, 0, 1 }, { 0, 0, 0 }, { 0, 0, 1 } };
		PathManager pm = new PathManager(new Map(3, 3, tiles, tiles, tiles, new Vector2D(), "jungle"),
				new LinkedList<Spike>(), new StickManLSL());
		// Nodes should exist over the ground columns on both sides of the pit, even though nothing
		// stands under the middle column.
		assertNotNull(pm.nodePresent(new Vector2D(16, 48), 0, false));
		assertNotNull(pm.nodePresent(new Vector2D(80, 48), 0, false));
	}
}
