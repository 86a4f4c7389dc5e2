package ai.brains;

import ai.HeroLocator;
import ai.PathManager;

import entities.ShotgunMan;

import math.Vector2D;

/**
 * ShotgunMan.
 */
public class ShotgunManBrain extends WalkerBrain<ShotgunMan> {

    /**
     * The HeroLocator, to inform ourself of the hero position.
     */
    private final HeroLocator hl;

    /**
     * Constructor.
     *
     * @param pm the path manager to get the global map info from
     * @param hl HeroLocator, the location observer that informs us of the hero location
     */
    public ShotgunManBrain(final PathManager pm, final HeroLocator hl) {
        super(pm, false, new AmbushBehavior(pm, hl));
        this.hl = hl;
    }

    @Override
    public void act(final ShotgunMan e, final float dTime) {
        super.act(e, dTime);

        if (active) {
            // The shotgunman fires only from the ground, within 350 px and with under 96 px (three
            // 32 px tiles) of height difference. Otherwise it walks.
            if (canAttack && e.cs.hitAtBottom
                 && Vector2D.dist(hl.location, e.aabb.position) < 350f
                 && Math.abs(hl.location.y - e.aabb.position.y) < 96f) { // TODO: remove magic numbers
                // The angle points from the shooter to the hero in radians. The flag is true when
                // the hero is to the right.
                final float direction = (float) Math.atan2(hl.location.y - e.aabb.position.y,
                                                           hl.location.x - e.aabb.position.x);
                if (hl.location.x > e.aabb.position.x) {
                    e.shoot(direction, true);
                } else {
                    e.shoot(direction, false);
                }
            } else {
                move(dTime, e);
            }
        }
    }
}
