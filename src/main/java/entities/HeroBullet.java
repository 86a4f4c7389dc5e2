/*
 * Bullet fired by the hero that damages the first live enemy it touches and then dies.
 * acceptCollision passes the bullet to the other entity's collide overload, and enemies reach the
 * overloads here through their own acceptCollision. Each enemy overload goes through one hit
 * routine. That routine checks that the target is not dying and that dealtDamage is still false.
 * It then hurts the target, marks the bullet spent, kills it, and records a hit, the damage and a
 * sound.
 */
package entities;

import math.Vector2D;

import music.MusicManager;

import player.Statistics;

public class HeroBullet extends Bullet {

	public HeroBullet(Vector2D position, float direction, float damage) {
		super(position, direction, damage, 400f, 3f);
	}

	@Override
	public void acceptCollision(Entity e) {
		e.collide(this);
	}

	@Override
	public void collide(StickMan e) {
		damageAndDie(e);
	}

	@Override
	public void collide(FatMan e) {
		damageAndDie(e);
	}

	@Override
	public void collide(GunMan e) {
		damageAndDie(e);
	}

	@Override
	public void collide(ShotgunMan e) {
		damageAndDie(e);
	}

	@Override
	public void collide(Ninja e) {
		damageAndDie(e);
	}

	@Override
	public void collide(WhipNinja e) {
		damageAndDie(e);
	}

	@Override
	public void collide(MachinegunMan e) {
		damageAndDie(e);
	}

	@Override
	public void collide(Droid e) {
		damageAndDie(e);
	}

	@Override
	public void collide(PoliceMan e) {
		// The PoliceMan receives the bullet position so it can decide whether to block. The bullet
		// is still spent and counted as a hit even when the PoliceMan defends instead of losing
		// health.
		if (!e.isDying() && !dealtDamage) {
			e.hurt(damage, aabb.position);
			dealtDamage = true;
			die();

			// stats and sound ----
			Statistics.addBulletHit();
			Statistics.addDealtDamage(damage);
			MusicManager.playSound("hit.mp3");
		}
	}

	private void damageAndDie(Walker e) {
		if (!e.isDying() && !dealtDamage) {
			e.hurt(damage);
			dealtDamage = true;
			die();

			// stats and sound ----
			Statistics.addBulletHit();
			Statistics.addDealtDamage(damage);
			MusicManager.playSound("hit.mp3");
		}
	}

	private void damageAndDie(Droid e) {
		if (!e.isDying() && !dealtDamage) {
			e.hurt(damage);
			dealtDamage = true;
			die();

			// stats and sound ----
			Statistics.addBulletHit();
			Statistics.addDealtDamage(damage);
			MusicManager.playSound("hit.mp3");
		}
	}

	@Override
	public int isInFront() {
		return 1;
	}

}
