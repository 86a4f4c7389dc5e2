package ai;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class to provide path finding functionality.
 * <p>Utilizes A*.</p>
 */
public class PathFinding {

    /**
     * Links with additional costs, attach costs to a certain link here.
     */
    public final Map<Link, Integer> addedCostLinks;
    /**
     * Open set. Map for quick search of pathnodes by associated node.
     */
    private final Map<Node, PathNode> open;
    /**
     * The closed set.
     */
    private final Set<Node> closed;
    /**
     * The PathNode memory.
     */
    private final PathNode[] pathnodes;
    /**
     * Current index of available pathnode memory.
     */
    private int curPathNode;

    /**
     * Constructor.
     */
    public PathFinding() {
        addedCostLinks = new HashMap<Link, Integer>();
        open           = new HashMap<Node, PathNode>();
        closed         = new HashSet<Node>();
        // A fixed pool of 100 PathNodes is reused by every search, so find allocates none.
        pathnodes      = new PathNode[100];

        for (int i = 0; i < 100; i++) {
            pathnodes[i] = new PathNode();
        }
    }

    /**
     * Find the path from a given start node to an end node on the map.
     * <p>Uses A*.</p>
     *
     * @param start the start node
     * @param end   the end node
     * @return a list of links from start node to end node
     */
    public List<Link> find(final Node start, final Node end) {
        // A null result means either that start equals end or that no route was found.
        if (start == end) {
            return null;
        }
        open.clear();
        closed.clear();
        curPathNode = 0;

        PathNode tmp = pathnodes[curPathNode++];
        // The start has no predecessor and no link. Its f does not matter because it is alone in
        // the open set.
        tmp.set(null, start, null, 0, 9999999);
        open.put(start, tmp);

        do {
            // get node in open set with smallest f value
            PathNode cur = null;
            // A linear scan picks the smallest f. On a tie, whichever entry the HashMap iterates
            // first wins.
            for (final PathNode pn : open.values()) {
                if (cur == null || pn.f < cur.f) {
                    cur = pn;
                }
            }

            open.remove(cur.node);

            if (cur.node == end) {
                final List<Link> ret = new LinkedList<Link>();
                ret.add(cur.link);
                // This walks back collecting links. The start's null link is collected last, sits
                // at index 0 after reversing and is removed. For start, A, end the result is
                // [start-A, A-end].
                do {
                    ret.add(cur.predecessor.link);
                    cur = cur.predecessor;
                } while (cur.predecessor != null);
                Collections.reverse(ret);
                ret.remove(0);
                return ret;
            }

            expandNode(cur, open, closed, end);

            closed.add(cur.node);
        } while (!open.isEmpty());

        return null;
    }

    /**
     * Helper functions, expands a given node for the A*.
     *
     * @param n      the node to expand.
     * @param open   open set
     * @param closed closed set
     * @param target final target node
     */
    private void expandNode(final PathNode n,
                            final Map<Node, PathNode> open,
                            final Set<Node> closed,
                            final Node target) {
        for (final Link succ : n.node.links) {
            if (closed.contains(succ.to)) {
                continue;
            }

            // Costs are Euclidean tile distances, rounded, times 32. A link spanning (1,1) costs
            // round(1.41) * 32 = 32, and one spanning (3,0) costs 96.
            int tentativeG = n.g + (int) (Math.round(Math.sqrt(Math.pow(n.node.x - succ.to.x, 2)
                                                       + Math.pow(n.node.y - succ.to.y, 2))) * map.Map.TILE_SIZE);
            // Entries in addedCostLinks, such as those put by InterceptBehavior, raise g for that
            // one link only.
            if (addedCostLinks.containsKey(succ)) {
                tentativeG += addedCostLinks.get(succ);
            }

            // The heuristic uses the same rounded distance times 32 toward the target, without any
            // added costs.
            final int tentativeF = tentativeG
                                   + (int) (Math.round(Math.sqrt(Math.pow(target.x - succ.to.x, 2)
                                                                 + Math.pow(target.y - succ.to.y, 2)
                                            )) * map.Map.TILE_SIZE);

            final PathNode succPN = open.get(succ.to);
            if (succPN != null && tentativeG >= succPN.g) {// not better
                continue;
            }

            if (succPN != null) {
                succPN.predecessor = n;
                succPN.link = succ;
                succPN.g = tentativeG;
                succPN.f = tentativeF;
                continue;
            }

            // Once all 100 pool entries are used, further successors are dropped. A search over a
            // large graph may therefore return null.
            if (curPathNode < 100) {
                final PathNode tmp = pathnodes[curPathNode++];
                tmp.set(n, succ.to, succ, tentativeG, tentativeF);
                open.put(succ.to, tmp);
            }
        }
    }

    /**
     * The PathNode class stores all the information associated with a node on the path
     * (or to put it another way, a node which is part of the open or closed set).
     */
    private class PathNode {

        /**
         * The predecessor of this path node.
         */
        public PathNode predecessor;
        /**
         * The node this object is associated to.
         */
        public Node node;
        /**
         * The g value of A*.
         */
        public int g;
        /**
         * The f value of A*.
         */
        public int f;
        /**
         * The link to this node (that is, the link to the predecessor here).
         */
        public Link link;

        /**
         * Constructor. Sets default values.
         */
        public PathNode() {
            predecessor = null;
            node        = null;
            g           = 0;
            f           = 0;
            link        = null;
        }

        /**
         * Sets the data of a PathNode.
         *
         * @param predecessor the predecessor of this PathNode
         * @param node        the node this is associated to
         * @param g           the g value of this A* node
         * @param f           the f value of this A* node
         * @param link        the link between this and the predecessor
         */
        public void set(final PathNode predecessor,
                        final Node node,
                        final Link link,
                        final int g,
                        final int f) {
            this.predecessor = predecessor;
            this.node        = node;
            this.g           = g;
            this.f           = f;
            this.link        = link;
        }
    }
}
