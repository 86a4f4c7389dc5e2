package ai.brains;

import ai.HeroLocator;
import ai.Link;
import ai.Node;
import ai.PathFinding;
import ai.PathManager;

import entities.Walker;

import utils.Timer;

/**
 * Makes the AI choose "ambush" positions near intersections, wait a few seconds and then choose
 * another position.
 */
public class AmbushBehavior extends Behavior<Walker> {

    /**
     * The position to ambush at.
     */
    private Node ambushPosition;
    /**
     * Timer to keep track of how long the thing should wait at the given position.
     */
    private final Timer ambushTimer;

    /**
     * Constructor.
     *
     * @param pm the path manager to use to get paths
     * @param hl the hero locator to use to get hero location
     */
    public AmbushBehavior(final PathManager pm, final HeroLocator hl) {
        super(pm, hl);
        ambushPosition = null;
        // The timer is reset whenever a new ambush position is chosen.
        ambushTimer = new Timer(5f);
    }

    @Override
    public Node chooseTarget(final PathFinding pf, final Node current) {
        // A new position is picked on the first call and after the timer finishes. pf and current
        // are not used.
        if (ambushPosition == null || ambushTimer.isFinished()) {
            ambushPosition = getNewAmbushPosition(2, pm);
            ambushTimer.reset();
        }

        return ambushPosition;
    }

    @Override
    public void update(final float dTime) {
        super.update(dTime);
        ambushTimer.update(dTime);
    }

    /**
     * Find a new ambush position by walking a number of links from a random intersection in a
     * random direction. Retries with another intersection until such a walk succeeds.
     *
     * @param distanceFromIntersection how many links away from the intersection the position has
     *                                 to be
     * @param pm the path manager to get the route from
     * @return the new ambush position as a node
     */
    private Node getNewAmbushPosition(final int distanceFromIntersection, final PathManager pm) {
        // This loops until a walk of the full distance succeeds, and never returns if no
        // intersection allows one. With no intersections, getRandomIntersection throws.
        while (true) {
            final Node intersection = pm.getRandomIntersection();
            Node c = intersection;
            final boolean moveRight = Math.random() > 0.5 ? true : false;
            int i = 0;
            while (i < distanceFromIntersection) {
                // Each step takes the farthest link in the chosen direction. A missing link
                // abandons this intersection and another one is drawn.
                final Link rightmost = moveRight ? c.getRightmost() : c.getLeftmost();
                if (rightmost == null) {
                    break;
                }
                c = rightmost.to;
                i++;
            }
            if (i >= distanceFromIntersection) {
                return c;
            }
        }
    }
}
