package ai.brains;

import ai.HeroLocator;
import ai.PathManager;

import entities.FatMan;

import math.Vector2D;

/**
 * The FatMan AI.
 */
public class FatManBrain extends WalkerBrain<FatMan> {

    /**
     * Information if the strike dealt damage to the hero.
     */
    private boolean dealtDamage;
    /**
     * The HeroLocator to get hero position from.
     */
    private final HeroLocator hl;

    /**
     * Constructor.
     *
     * @param pm the path manager to get the global map info from
     * @param hl HeroLocator, the location observer that informs us of the hero location
     */
    public FatManBrain(final PathManager pm, final HeroLocator hl) {
        super(pm, true, new ChaseBehavior(pm, hl));
        this.dealtDamage = false;
        this.hl = hl;
    }

    @Override
    public void act(final FatMan e, final float dTime) {
        super.act(e, dTime);

        if (active) {
            if (e.isHitting()) {
                // dealtDamage limits each strike to one range check. It is set before the test, so
                // a strike that misses is not retried.
                if (e.isStriking() && !dealtDamage) {
                    // hit the hero?
                    dealtDamage = true;

                    // the hero can be a little far away, but not too much ...
                    if (Vector2D.dist(hl.location, e.aabb.position) < 30f) {// TODO: remove magic number
                        // striking the hero
                        hl.hero.hurt(1f, e.aabb.position);
                    }
                }
            } else {
                // Starting a hit faces the hero (true when he is to the right) and re-arms the
                // damage check. The 30 is a pixel distance between positions.
                if (canAttack && e.cs.hitAtBottom
                        && Vector2D.dist(hl.location, e.aabb.position) < 30f) {// TODO: remove magic number
                    e.hit(hl.location.x > e.aabb.position.x);
                    dealtDamage = false;
                } else {
                    move(dTime, e);
                }
            }
        }
    }
}
