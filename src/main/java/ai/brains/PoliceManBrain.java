package ai.brains;

import ai.HeroLocator;
import ai.PathManager;

import entities.PoliceMan;

import math.Vector2D;

/**
 * The PoliceMan AI.
 */
public class PoliceManBrain extends WalkerBrain<PoliceMan> {

    /**
     * The info, if the policeman is striking the hero with his weapon.
     */
    private boolean dealtDamage;
    /**
     * HeroLocator.
     */
    private final HeroLocator hl;

    /**
     * Constructor.
     *
     * @param pm the path manager to get the global map info from
     * @param hl HeroLocator, the location observer that informs us of the hero location
     */
    public PoliceManBrain(final PathManager pm, final HeroLocator hl) {
        super(pm, false, new ChaseBehavior(pm, hl));
        this.dealtDamage = false;
        this.hl = hl;
    }

    @Override
    public void act(final PoliceMan e, final float dTime) {
        super.act(e, dTime);

        // While defending, the current path is dropped and the policeman neither attacks nor moves
        // this frame.
        if (!active || e.isDefending()) {
            if (e.isDefending()) {
                // he is currently defending
                this.path = null;
            }
            return;
        }

        if (e.isHitting()) {
            // dealtDamage is set before the 30 px range test, so each strike is checked once, hit
            // or miss. Starting a new hit re-arms it.
            if (e.isStriking() && !dealtDamage) {
                // hit the hero?
                dealtDamage = true;

                // the hero can be a little far away, but not too much ...
                if (Vector2D.dist(hl.location, e.aabb.position) < 30f) { // TODO: remove magic number
                    // striking the hero
                    hl.hero.hurt(1f, e.aabb.position);
                }
            }
        } else {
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
