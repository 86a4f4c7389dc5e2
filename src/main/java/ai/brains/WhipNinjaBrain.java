/*
 * Runs a whip ninja once it has first landed. During a swing it hurts the hero once, on the first
 * striking frame, if the hero is within 50 units. When not swinging, it starts a new swing if
 * grounded, allowed to attack and within reach, or else moves along its intercept path.
 */
package ai.brains;

import ai.HeroLocator;
import ai.PathManager;

import entities.WhipNinja;

import math.Vector2D;

public class WhipNinjaBrain extends WalkerBrain<WhipNinja> {
	private boolean dealtDamage = false;
	private final HeroLocator hl;
	
	public WhipNinjaBrain(PathManager pm, HeroLocator hl) {
		super(pm, false, new InterceptBehavior(pm, hl, 2));
		this.hl = hl;
	}

	@Override
	public void act(WhipNinja e, float dTime) {
		super.act(e, dTime);
		if (!active) return;
		
		if (e.isHitting()) {
			if (e.isStriking() && !dealtDamage) {
				dealtDamage = true;
				if (Vector2D.dist(hl.location, e.aabb.position) < 50f) {
					hl.hero.hurt(1, e.aabb.position);
				}
			}
		} else {
			if (canAttack && e.cs.hitAtBottom && Vector2D.dist(hl.location, e.aabb.position) < 50f) {
				// The argument is true when the hero is to the right, so the swing faces the hero.
				e.hit(hl.location.x > e.aabb.position.x);
				dealtDamage = false;
			} else {
				move(dTime, e);
			}
		}
	}
}
