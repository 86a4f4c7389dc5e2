package ai.brains;

import ai.HeroLocator;
import ai.PathManager;

import entities.Ninja;

import math.Vector2D;

/**
 * Ninja.
 */
public class NinjaBrain extends WalkerBrain<Ninja> {

    /**
     * Did the strike dealt damage to the hero?
     */
    private boolean dealtDamage;
    /**
     * The hero locator.
     */
    private final HeroLocator hl;

    /**
     * Constructor.
     *
     * @param pm the path manager to get the global map info from
     * @param hl HeroLocator, the location observer that informs us of the hero location
     */
    public NinjaBrain(final PathManager pm, final HeroLocator hl) {
        super(pm, false, new InterceptBehavior(pm, hl, 2));
        this.dealtDamage = false;
        this.hl = hl;
    }

    @Override
    public void act(final Ninja e, final float dTime) {
        super.act(e, dTime);

        if (active) {
            if (e.isHitting()) {
                // There is one range check per strike. dealtDamage is set before testing, so a
                // strike that misses does not retry.
                if (e.isStriking() && !dealtDamage) {
                    // hit the hero?
                    dealtDamage = true;

                    // the hero can be a little far away, but not too much ... // TODO: remove magic number
                    if (Vector2D.dist(hl.location, e.aabb.position) < 20f) {
                        // striking the hero
                        hl.hero.hurt(1f, e.aabb.position);
                    }
                }
            } else {
                // The ninja needs the hero within 20 px to start a hit. The hit faces him (true
                // when he is to the right) and re-arms the check.
                if (canAttack && e.cs.hitAtBottom
                        && Vector2D.dist(hl.location, e.aabb.position) < 20f) {// TODO: remove magic number
                    e.hit(hl.location.x > e.aabb.position.x);
                    dealtDamage = false;
                } else {
                    move(dTime, e);
                }
            }
        }
    }
}
