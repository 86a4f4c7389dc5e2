package ai.brains;

import ai.HeroLocator;
import ai.Node;
import ai.PathFinding;
import ai.PathManager;

import entities.Walker;

/**
 * Makes the AI run after the hero, if possible.
 */
public class ChaseBehavior extends Behavior<Walker> {

    /**
     * Constructor.
     *
     * @param pm the path manager to use to get paths
     * @param hl the hero locator to use to get hero location
     */
    public ChaseBehavior(final PathManager pm, final HeroLocator hl) {
        super(pm, hl);
    }

    @Override
    public Node chooseTarget(final PathFinding pf, final Node current) {
        // The hero's node is targeted directly. It stays null until the hero has first been found
        // on a node.
        return hlNode;
    }
}
