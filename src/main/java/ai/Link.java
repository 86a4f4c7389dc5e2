package ai;

/**
 * A link between two nodes.
 */
public class Link {
    /**
     * The maximum horizontal distance to walk from any position of a node where this link has to
     * be used to the node position (which is a position where the link can be used).
     */
    public final float xThreshold;
    /**
     * The maximum distance to fall to any position of a node where this link has to be used to the
     * node position (which is a position where the link can be used).
     */
    public final float yThreshold;
    /**
     * The node this link leads to.
     */
    public final Node to;

    /**
     * Constructor.
     * @param xThreshold  see {@link #xThreshold}
     * @param yThreshold  see {@link #yThreshold}
     * @param to          see {@link #to}
     */
    public Link(final float xThreshold, final float yThreshold, final Node to) {
        // The thresholds come straight from the stencil that produced this link in PathManager.
        // The node reached is stored as given and is not checked for null here.
        this.xThreshold = xThreshold;
        this.yThreshold = yThreshold;
        this.to = to;
    }
}
