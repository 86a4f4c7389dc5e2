package ai.brains;

import ai.HeroLocator;
import ai.Node;
import ai.PathFinding;
import ai.PathManager;

import entities.Entity;

import map.Map;

/**
 * Describes basic behavior of units. Keeps track of the hero position and chooses target positions.
 * The different kind of behavior pattern have to be builded in the subclasses.
 */
public abstract class Behavior<E extends Entity> {
    /**
     * The hero locator.
     */
    protected final HeroLocator hl;
    /**
     * The path manager to get the map info from.
     */
    protected final PathManager pm;
    /**
     * Node the hero is at.
     */
    protected Node hlNode;
    /**
     * Is the position of the hero predicted because he isn't on a node?
     */
    private boolean isHlNodePredicted;

    /**
     * Constructor.
     *
     * @param pm the path manager to use to get paths
     * @param hl the hero locator to use to get hero location
     */
    public Behavior(final PathManager pm, final HeroLocator hl) {
        this.hl             = hl;
        this.pm             = pm;
        this.hlNode         = null;
        this.isHlNodePredicted = false;
    }

    /**
     * Choose the target position for this Walker to go to.
     *
     * @param pf the path finding wrapper to determine the way to get to the position
     * @param current the current node the walker is at
     * @return the Node the AI should go to
     */
    public abstract Node chooseTarget(final PathFinding pf, final Node current);

    /**
     * Do some processing, like determine the node the hero is probably at. Call in the update
     * method of the AI.
     *
     * @param dTime the time since the last update call
     */
    public void update(final float dTime) {
        // The 4 px offset maps the hero's pixel position to a node. The left/right search is used
        // only while he stands on ground.
        final Node n = pm.nodePresent(hl.location, 4f, hl.hero != null && hl.hero.cs.hitAtBottom);
        if (n != null) {
            hlNode = n;
            isHlNodePredicted = false;
        } else {
            // The guess is made only once per airborne stretch: no node was found, the hero is off
            // the ground and he has left the last node's column. The flag clears once he is found
            // on a node again.
            if (!isHlNodePredicted && hlNode != null && (int) (hl.location.x / Map.TILE_SIZE) != hlNode.x
                && hl.hero != null && !hl.hero.cs.hitAtBottom) {
                // This is the pixel angle from the last node (tile times 32) to the hero, using
                // the same 4 px offset as the lookup.
                final float dir = (float) Math.atan2(hl.location.y + 4f - hlNode.y * Map.TILE_SIZE,
                                                     hl.location.x - hlNode.x * Map.TILE_SIZE);
                final Node likely = hlNode.getLikeliestNext(hl.hero.isFacingRight(), dir);
                if (likely != null) {
                    hlNode = likely;
                    isHlNodePredicted = true;
                }
            }
        }
    }

}
