package ai;

import ai.stencils.LinkStencil;
import ai.stencils.LinkStencilList;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.Spike;

import java.lang.reflect.Array;
import java.util.LinkedList;
import java.util.List;

import map.Map;

import math.Vector2D;

/**
 * Contains the nodes and the position they represent. Builds the path graph from the map.
 */
public class PathManager {
    /**
     * The spatial array. Allows for fast node lookups by location. If spatial[x][y] == null,
     * there is no node at (x, y).
     */
    private final Node[][] spatial;
    /**
     * The list to iterate through all nodes.
     */
    private final List<Node> list;
    /**
     * The list of all "intersections" (nodes with more than two links).
     */
    private final List<Node> intersections;
    /**
     * The texture to draw the links in the debug graph.
     */
    private final Texture link;
    /**
     * The texture to draw the nodes in the debug graph.
     */
    private final Texture node;
    /**
     * The linkstencils used to build the graph.
     */
    private LinkStencilList lsl;

    /**
     * Ctor.
     * @param  map  the map to initialize this path manager with
     * @param  spikes the list of the spike objects on the map (so the position of one is NOT
     *                deemed to be a valid walking position)
     * @param  lsl the link stencil list to use
     */
    public PathManager(final Map map, final java.util.List<Spike> spikes, final LinkStencilList lsl) {
        final int[] sizes = {map.width, map.height};
        // spatial is indexed [x][y], with one cell per map tile.
        spatial       = (Node[][]) Array.newInstance(Node.class, sizes);
        list          = new LinkedList<Node>();
        intersections = new LinkedList<Node>();
        link          = null;
        node          = null;

        this.lsl = lsl;

        init(map, spikes);
    }

    /**
     * If there isn't one yet, add a node at position (x, y) to the list and the spatial array.
     *
     * @param  x x position of the node
     * @param  y y position of the node
     */
    private void addNode(final int x, final int y) {
        // A position is added at most once, and later calls for the same tile are ignored.
        if (spatial[x][y] != null) {
            return;
        }

        final Node n = new Node(x, y);
        spatial[x][y] = n;
        list.add(n);
    }

    /**
     * Add a link between two nodes to the list.
     *
     * @param from nodes to link (in this order)
     * @param to nodes to link (in this order)
     * @param xThreshold the xThreshold of the link
     * @param yThreshold the yThreshold of the link
     */
    private void addLink(final Node from, final Node to, final float xThreshold, final float yThreshold) {
        from.links.add(new Link(xThreshold, yThreshold, to));
    }

    /**
     * Tell if there is a spike present at a specific position.
     *
     * @param  spikes the list of the spikes in the map
     * @param  x      x position to check for a spike
     * @param  y      y position to check for a spike
     * @return true, when there is a spike at given position, false otherwise
     */
    private boolean isSpikeAtPosition(final List<Spike> spikes, final int x, final int y) {
        for (Spike s : spikes){
            // Spike coordinates are compared directly with tile indices, so they have to be in
            // tile units.
            if (s.x == x && s.y == y) return true;
        }

        return false;
    }

    /**
     * Initialize the path finding wrapper with a map. Scan the map to build a path graph.
     *
     * @param  m the map to scan
     * @param  spikes list of the spikes in the map
     */
    private void init(final Map m, final java.util.List<Spike> spikes) {
        // make nodes at valid positions, that is, air tiles with ground tiles below and no spike
        for (int i = 0; i < m.width; i++) {
            // there is no node at the top of the map, nor in its bottom row (no tile below it)
            for (int j = 1; j < m.height - 1; j++) {
                // Tile value 0 counts as air and 1 as ground. y grows downward, so j + 1 is the
                // tile below.
                if (m.tiles[i][j] != 0) {
                    continue;
                }
                if (m.tiles[i][j + 1] != 1) {
                    continue;
                }
                if (isSpikeAtPosition(spikes, i, j)) {
                    continue;
                }

                addNode(i, j);
            }
        }

        // add links
        for (final Node n : list) {
            // Each stencil is laid over the map with its (offsetX, offsetY) cell on n. A 9 cell
            // must hold a node and becomes the target, a 0 cell needs air and a 1 cell needs
            // ground. Other values are not checked.
            for (LinkStencil ls : lsl.list) {
                Node target = null;
                boolean fits   = true;
                for (int y = 0; y < ls.height; y++) {
                    for (int x = 0; x < ls.width; x++) {
                        // For example, offsetX 1 with x 0 puts stencil column 0 one tile left of
                        // n.
                        final int dx = n.x + x - ls.offsetX;
                        final int dy = n.y + y - ls.offsetY;

                        // A stencil that reaches past the map edge never matches.
                        if (!inSpatial(dx, dy)) {
                            fits = false;
                            break;
                        }

                        if (ls.stencil[y][x] == 9 && spatial[dx][dy] == null) {
                            fits = false;
                            break;
                        } else if (ls.stencil[y][x] == 9 && spatial[dx][dy] != null) {
                            // When a stencil has several 9 cells, the last one in row order
                            // becomes the target.
                            target = spatial[dx][dy];
                        } else if (ls.stencil[y][x] == 0 && m.tiles[dx][dy] != 0) {
                            fits = false;
                            break;
                        } else if (ls.stencil[y][x] == 1 && m.tiles[dx][dy] != 1) {
                            fits = false;
                            break;
                        }
                    }
                    if (!fits) {
                        break;
                    }
                }

                // A stencil without a 9 cell yields no target and adds no link.
                if (target != null && fits) {
                    addLink(n, target, ls.xThreshold, ls.yThreshold);
                }
            }
        }

        // find intersections
        for (final Node n : list) {
            // Only outgoing links are counted, and three or more make an intersection.
            if (n.links.size() >= 3) {
                intersections.add(n);
            }
        }
    }

    /**
     * Get a random intersection.
     *
     * @return a Node associated with a position which is an intersection on the path map
     */
    public Node getRandomIntersection() {
        // Math.random() is below 1, so the index stays within 0..size-1. With no intersections,
        // get(0) throws on the empty list.
        return intersections.get((int) Math.floor(Math.random() * intersections.size()));
    }

    /**
     * Debug drawing hook; currently draws nothing.
     * @param sb the spritebatch to draw with
     * @param camera camera with current view matrix
     */
    public void drawDebug(final SpriteBatch sb, final OrthographicCamera camera) {
    }

    /**
     * Get a random node.
     *
     * @return a Node associated with a position on the path map
     */
    public Node getRandomNode() {
        // The same index rule as getRandomIntersection applies. This throws when the map has no
        // node.
        return list.get((int) Math.floor(Math.random() * list.size()));
    }

    /**
     * Is this position in the spatial map?
     *
     * @param x the int x position to check
     * @param y the int y position to check
     * @return is this position all right? (can a path find node be there?)
     */
    private boolean inSpatial(final int x, final int y) {
        return x >= 0 && x < spatial.length && y >= 0 && y < spatial[0].length;
    }

    /**
     * Checks if there is a node at a target floating point position. Searches for the node by
     * {@link #spatial}. Offset parameters are added to the y position they check for.
     * <p>Does NOT cover collision cases.</p>
     *
     * @param position the position to check
     * @param offsetY offset to put position.y
     * @param checkLeftRightAsWell if true, check left and right as well
     * @return the node present, or null if there is none
     */
    public Node nodePresent(final Vector2D position, final float offsetY,
                                   final boolean checkLeftRightAsWell) {
        // Pixels become tiles at 32 per tile: position (70, 60) with offsetY 4 gives tile (2, 2).
        // Only x is clamped to the map columns, so an out-of-range y yields null.
        int x = (int) (position.x / Map.TILE_SIZE);
        x = Math.max(0, Math.min(spatial.length - 1, x));
        final int y = (int) ((position.y + offsetY) / Map.TILE_SIZE);
        Node n;
        if (!inSpatial(x, y)) {
            n = null;
        } else {
            n = spatial[x][y];
            if (n == null) {
                // The right neighbour is tried before the left one.
                if (checkLeftRightAsWell) {
                    if (inSpatial(x + 1, y)) {
                        n = spatial[x + 1][y];
                    } else {
                        n = null;
                    }
                    if (n != null) {
                        return n;
                    }

                    if (inSpatial(x - 1, y)) {
                        n = spatial[x - 1][y];
                    } else {
                        return null;
                    }
                    if (n != null) {
                        return n;
                    }
                }
                n = null;
            }
        }
        return n;
    }

}
