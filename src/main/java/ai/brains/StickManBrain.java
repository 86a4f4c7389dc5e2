/*
 * Runs a stick man once it has first landed. While a swing is playing, the hero takes one point of
 * damage on the first striking frame if within 30 units. Otherwise the stick man starts a swing
 * when it is grounded, allowed to attack and close enough, or keeps walking its chase path.
 */
package ai.brains;

import ai.HeroLocator;
import ai.PathManager;

import entities.StickMan;

import math.Vector2D;

public class StickManBrain extends WalkerBrain<StickMan> {
	/**
	 * This is cleared whenever a swing starts, so each swing can hurt the hero at most once.
	 */
	private boolean dealtDamage = false;
	private final HeroLocator hl;
	
	public StickManBrain(PathManager pm, HeroLocator hl) {
		super(pm, false, new ChaseBehavior(pm, hl));
		this.hl = hl;
	}

	@Override
	public void act(StickMan e, float dTime) {
		super.act(e, dTime);
		if (!active) return;
		
		if (e.isHitting()) {
			if (e.isStriking() && !dealtDamage) {
				dealtDamage = true;
				if (Vector2D.dist(hl.location, e.aabb.position) < 30f) {
					hl.hero.hurt(1, e.aabb.position);
				}
			}
		} else {
			if (canAttack && e.cs.hitAtBottom && Vector2D.dist(hl.location, e.aabb.position) < 30f) {
				e.hit(hl.location.x > e.aabb.position.x);
				dealtDamage = false;
			} else {
				move(dTime, e);
			}
		}
	}
}
