package ai.brains;

import ai.HeroLocator;

import entities.Droid;

/**
 * The AI for droids.
 */
public class DroidBrain {

    /**
     * HeroLocator to get the hero position from.
     */
    private final HeroLocator hl;

    /**
     * Constructor.
     *
     * @param hl the hero locator to use
     */
    public DroidBrain(final HeroLocator hl) {
        this.hl = hl;
    }

    /**
     * Lets an {@link entities.Droid} act.
     *
     * @param b the droid to act with
     * @param dTime the time since the last update call
     */
    public void act(final Droid b, final float dTime) {
        // No path finding is used: the droid accelerates straight at the last known hero position.
        // dTime is not used.
        b.accelerateTowards(hl.location);
    }
}
