package ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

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
		pf.addedCostLinks.put(direct, 1000);

		List<Link> path = pf.find(start, end);
		assertEquals(2, path.size());
		assertSame(toMiddle, path.get(0));
		assertTrue("each link leaves the node the previous one reached", middle.links.contains(path.get(1)));
		assertSame(end, path.get(1).to);
	}
}
