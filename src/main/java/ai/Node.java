package ai;

import java.util.LinkedList;
import java.util.List;

/**
 * A node or position on the path map.
 * <p>Each node represents a position the Walker can stand on. It has links to nodes which are
 * reachable from here.</p>
 */
public class Node {

    /**
     * x position of this node.
     */
    public final int x;
    /**
     * y position of this node.
     */
    public final int y;
    /**
     * The links to other nodes.
     */
    public final List<Link> links;

    /**
     * Constructor.
     * @param x  see {@link #x}
     * @param y  see {@link #y}
     */
    public Node(final int x, final int y) {
        this.x = x;
        this.y = y;

        links = new LinkedList<Link>();
    }

    /**
     * Get the link leading to the node most to the right.
     *
     * @return the aforementioned link
     */
    public Link getRightmost() {
        Link best = null;
        for (final Link l : links) {
            // Links to nodes at the same or a smaller x are ignored. The result is null when no
            // link leads to the right.
            if (l.to.x <= x) {
                continue;
            }

            if (best == null || l.to.x > best.to.x) {
                best = l;
            }
        }
        return best;
    }

    /**
     * Get the link leading to the node most to the left.
     *
     * @return the aforementioned link
     */
    public Link getLeftmost() {
        Link best = null;
        for (final Link l : links) {
            // This mirrors getRightmost: only a strictly smaller x counts, and the result is null
            // when no link leads left.
            if (l.to.x >= x) {
                continue;
            }

            if (best == null || l.to.x < best.to.x) {
                best = l;
            }
        }
        return best;
    }

    /**
     * Searches for a link leading to a given node.
     * @param  to  the node to search a link to
     * @return the link in question, null if no link was found
     */
    public Link getLinkTo(final Node to) {
        for (final Link l : links) {
            if (l.to == to) {
                return l;
            }
        }
        return null;
    }

    /**
     * Given the direction on the map, find the most likely node to come next.
     * <p>In order to decide between more than one possible nodes, it takes the one in which
     * direction has the smallest difference to the given direction into account.</p>
     *
     * @param right if true, the node to the right will be returned, else the left one
     * @param direction the direction to take into account
     * @return the most likely next node
     */
    public Node getLikeliestNext(final boolean right, final float direction) {
        Node best     = null;
        float bestDist = 0f;

        for (final Link l : links) {
            // Only nodes strictly on the other side are skipped, so links straight up or down stay
            // candidates for both directions.
            if (right && l.to.x < x || !right && l.to.x > x) {
                continue;
            }

            // get direction from here to there
            final float d = (float) Math.atan2(l.to.y - y, l.to.x - x);

            // is it better than our current best?
            final float dist = angleDistance(d, direction);
            // The strict comparison keeps the first link on a tie. The result is null when every
            // link was skipped.
            if (best == null || dist < bestDist) {
                best = l.to;
                bestDist = dist;
            }
        }

        return best;
    }

    /**
     * Calculate the distance between two directions.
     *
     * @param dir1 direction 1
     * @param dir2 direction 2
     * @return the minimum distance between the two directions
     */
    private float angleDistance(final float dir1, final float dir2) {
        final float dist = Math.abs(dir1 - dir2);
        // This wraps the gap for atan2 angles in [-pi, pi]. For example, 3.0 and -3.0 differ by
        // 6.0, which becomes 2pi - 6.0, about 0.28.
        return dist < Math.PI ? dist : (2 * (float) Math.PI - dist);
    }
}
