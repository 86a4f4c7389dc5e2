package ai.brains;

import ai.HeroLocator;
import ai.HeroPredictor;
import ai.Link;
import ai.Node;
import ai.PathFinding;
import ai.PathManager;

import entities.Walker;

import java.util.List;

/**
 * Tries to intercept the hero at some direction.
 */
public class InterceptBehavior extends Behavior<Walker> {

    /**
     * The hero predictor to see where there hero probably is going.
     */
    private final HeroPredictor hp;
    /**
     * The weight to apply with the link of our intercept target on the hero link predicted next.
     */
    private final int threshold;

    /**
     * Constructor.
     *
     * @param pm        the path manager to use to get paths
     * @param hl        the hero locator to use to get hero location
     * @param threshold the intensity of the interception behavior
     */
    public InterceptBehavior(final PathManager pm, final HeroLocator hl, final int threshold) {
        super(pm, hl);
        this.hp = new HeroPredictor(hl);
        this.threshold = threshold;
    }

    @Override
    public void update(final float dTime) {
        super.update(dTime);
        this.hp.update(dTime);
    }

    @Override
    public Node chooseTarget(final PathFinding pf, final Node current) {
        // not on node
        final Node h = hlNode;
        if (h == null || current == null) {
            return null;
        }

        if (hl.hero == null) {
            return h;
        }

        // find returns null both when there is no route and when current equals h. A walker
        // already on the hero's node therefore gets null.
        final List<Link> tp = pf.find(current, h);
        if (tp == null) {
            return null;
        }

        // Only routes of two or more links are biased. With a predicted move right, the link from
        // h's leftmost neighbour into h gets the extra cost, making approaches from ahead of the
        // hero cheaper. Left is mirrored.
        if (tp.size() >= 2) {
            final Node l = h.getLeftmost() != null ? h.getLeftmost().to : null;
            final Node r = h.getRightmost() != null ? h.getRightmost().to : null;

            if (l != null && this.hp.getFutureDirection()) {
                pf.addedCostLinks.put(l.getLinkTo(h), this.threshold);
            } else if (r != null && !this.hp.getFutureDirection()) {
                pf.addedCostLinks.put(r.getLinkTo(h), this.threshold);
            }
        }
        return h;
    }
}
