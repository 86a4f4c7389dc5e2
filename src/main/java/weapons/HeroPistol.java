/*
 * Player weapon with no charge delay that fires one bullet every 0.2 s; its base damage of 0.3 is
 * scaled by the given multiplier.
 */
package weapons;

import entities.factories.HeroBulletFactory;

import music.MusicManager;

import player.Statistics;

/**
 * L'arma principale del path:Hero.
 * 
 * @see Hero
 */
public class HeroPistol extends Weapon {
	private static final float DAMAGE = 0.3f;
	private static final float SHOOT_TIME = 0.2f;

	public HeroPistol(final HeroBulletFactory bf, final float damageMultiplier) {
		super(SHOOT_TIME, 0, DAMAGE, bf, damageMultiplier);
	}

	@Override
	protected void shootCallback() {
		Statistics.addFiredBullet();
		MusicManager.playSound("heroshot.mp3");
	}
}
