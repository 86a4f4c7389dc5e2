package ai.brains;

import ai.HeroLocator;
import ai.PathManager;

import entities.GunMan;

import math.Vector2D;

/**
 * The GunMan AI. Utilizes the AmbushBehavior.
 */
public class GunManBrain extends WalkerBrain<GunMan> {

    /**
     * HeroLocator describing the position of the hero.
     */
    private final HeroLocator hl;

    /**
     * Constructor.
     *
     * @param pm the path manager to get the global map info from
     * @param hl HeroLocator, the location observer that informs us of the hero location
     */
    public GunManBrain(final PathManager pm, final HeroLocator hl) {
        super(pm, false, new AmbushBehavior(pm, hl));
        this.hl = hl;
    }

    @Override
    public void act(final GunMan e, final float dTime) {
        super.act(e, dTime);

        if (active) {
            // The gunman fires only from the ground, within 350 px and with under 96 px (three 32
            // px tiles) of height difference. Otherwise it keeps walking.
            if (canAttack && e.cs.hitAtBottom
                 && Vector2D.dist(hl.location, e.aabb.position) < 350f
                 && Math.abs(hl.location.y - e.aabb.position.y) < 96f) { // TODO: remove magic numbers
                // The angle points from the gunman to the hero in radians. The flag tells shoot
                // which side the hero is on.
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
