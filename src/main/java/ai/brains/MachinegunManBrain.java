package ai.brains;

import ai.HeroLocator;
import ai.PathManager;

import entities.MachinegunMan;

import math.Vector2D;

/**
 * Machinegunman.
 */
public class MachinegunManBrain extends WalkerBrain<MachinegunMan> {

    /**
     * The HeroLocator, to inform ourselfes of the hero position.
     */
    private final HeroLocator hl;

    /**
     * Constructor.
     *
     * @param pm the path manager to get the global map info from
     * @param hl HeroLocator, the location observer that informs us of the hero location
     */
    public MachinegunManBrain(final PathManager pm, final HeroLocator hl) {
        super(pm, false, new InterceptBehavior(pm, hl, 2));
        this.hl = hl;
    }

    @Override
    public void act(final MachinegunMan e, final float dTime) {
        super.act(e, dTime);

        if (active) {
            // The machinegunman fires only from the ground, within 300 px and with under 64 px
            // (two 32 px tiles) of height difference. Otherwise it walks.
            if (canAttack && e.cs.hitAtBottom
                 && Vector2D.dist(hl.location, e.aabb.position) < 300f
                 && Math.abs(hl.location.y - e.aabb.position.y) < 64f) { // TODO: remove magic numbers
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
