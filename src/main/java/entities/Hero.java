/*
 * Player character built from Mover, Jumper, Shooter and Mortal. jump, move and shoot only set
 * one-frame requests, which are ignored while dying. update then applies jumping, horizontal
 * movement, auto-aimed shooting, health timers, location broadcast and statistics, in that order.
 * Damage passes through hurt, gated by a 0.5 second invincibility window, and pickups and hazards
 * reach the hero through the collide overloads. die is empty, so death is exposed only through
 * isDying and isDead.
 */
package entities;

import collision.AABB;

import map.Map;

import math.Vector2D;

import messages.player.GotUpgradeMessage;

import messaging.Observable;

import music.MusicManager;

import player.AutoAimer;
import player.Statistics;

import utils.Timer;

import weapons.Weapon;

public class Hero extends Entity {
	public final static float BASE_HEALTH = 10;
	private boolean faceRight = true;
	private final Shooter shooter;
	private final Mover mover;
	private final Jumper jumper;
	private final Mortal mortal;
	public final Observable<Hero> locationObservable;
	public final Observable<GotUpgradeMessage> gotUpgradeObservable;
	private final Timer invincibilityTimer;
	private float shootingDirection;
	private final AutoAimer autoAimer;
	private float lastHurtTime;
	private float lastHurtFrom;

	public Hero(Vector2D position, Weapon weapon, AutoAimer autoAimer, float speedMultiplier) {
		this(position, weapon, autoAimer, speedMultiplier, BASE_HEALTH, BASE_HEALTH);
	}
	
	public Hero(Vector2D position, Weapon weapon, AutoAimer autoAimer, float speedMultiplier, float maxHealth, float curHealth) {
		super(new AABB(position, 8 * 2, 21 * 2));
		shooter = new Shooter(weapon, 9 * 2, -11);
		mover = new Mover(130f, speedMultiplier);
		jumper = new HeroJumper(true, 0.56f);
		mortal = new Mortal(1, maxHealth, curHealth);
		locationObservable = new Observable<Hero>();
		gotUpgradeObservable = new Observable<GotUpgradeMessage>();
		invincibilityTimer = new Timer(0.5f);
		invincibilityTimer.setToZero();
		shootingDirection = 0;
		this.autoAimer = autoAimer;
		// MAX_VALUE marks never hurt; adding dTime leaves it unchanged because of float rounding.
		lastHurtTime = Float.MAX_VALUE;
		lastHurtFrom = 0;
	}

	@Override
	public void acceptCollision(Entity e) {
		e.collide(this);
	}

	@Override
	public void update(float dTime) {
		super.update(dTime);

		jumper.update(dTime);
		mover.update(dTime, faceRight);

		// Aim is recomputed every frame from the facing, before the shooter uses it.
		shootingDirection = autoAimer.targetDirection(faceRight);
		shooter.update(dTime, shootingDirection, faceRight);

		mortal.update(dTime);
		invincibilityTimer.update(dTime);
		locationObservable.notifyAll(this);
		lastHurtTime += dTime;
		// Horizontal distance this frame divided by the tile size, counted in tiles.
		Statistics.addMetersTravelled(Math.abs(velocity.x * dTime) / Map.TILE_SIZE);
	}

	@Override
	protected void die() {
	}

	public void hurt(float amount, Vector2D from) {
		if (invincibilityTimer.isFinished() && !mortal.isDying()) {
			mortal.hurt(amount);
			lastHurtTime = 0;
			// Angle from the hero to the source: a source straight to the right gives 0, and one
			// in the falling direction gives pi/2.
			lastHurtFrom = (float) Math.atan2(from.y - aabb.position.y, from.x - aabb.position.x);
			invincibilityTimer.reset();
			MusicManager.playSound("herohurt.mp3");
		}
	}

	@Override
	public void collide(LifePowerup lp) {
		if (!mortal.isDying()) {
			// Restores 2.5 hp, capped at the maximum.
			mortal.restore(BASE_HEALTH * 0.25f);
			MusicManager.playSound("powerup.mp3");
			gotUpgradeObservable.notifyAll(new GotUpgradeMessage(aabb.position, 25));
		}
	}

	@Override
	public void collide(WeaponPowerup lp) {
		if (!mortal.isDying()) {
			// Each pickup adds 0.03 to the damage multiplier, so 1.00 becomes 1.03.
			float m = shooter.weapon.getDamageMultiplier() + 0.03f;
			shooter.weapon.setDamageMultiplier(m);
			MusicManager.playSound("powerup.mp3");
			gotUpgradeObservable.notifyAll(new GotUpgradeMessage(aabb.position, 3));
		}
	}

	@Override
	public void collide(SpeedPowerup sp) {
		if (!mortal.isDying()) {
			float m = mover.getSpeedMultiplier() + 0.03f;
			mover.setSpeedMultiplier(m);
			MusicManager.playSound("powerup.mp3");
			gotUpgradeObservable.notifyAll(new GotUpgradeMessage(aabb.position, 3));
		}
	}

	@Override
	public void collide(Spike e) {
		// The source point is one unit below the hero, so the hurt angle is pi/2; the damage still
		// goes through the invincibility check.
		hurt(99999, aabb.position.add(0, 1));
	}

	@Override
	public void collide(Droid b) {
		// Droid contact costs 1 hp per hit, limited by the invincibility window.
		hurt(1, b.aabb.position);
	}

	@Override
	public int getZ() {
		// Higher than the default z of 0.
		return 1;
	}

	public float getHPPercentage() {
		return mortal.hp / 10f;
	}

	public float getHP() {
		return mortal.hp;
	}
	public float getMaxHP() {
		return mortal.maxHP;
	}
	public float getWeaponPercentage() {
		return shooter.weapon.getDamageMultiplier();
	}

	public float getSpeedPercentage() {
		return mover.getSpeedMultiplier();
	}

	@Override
	protected boolean isMoving() {
		return true;
	}

	public boolean isRunning() {
		return velocity.x != 0;
	}

	public boolean isJumping() {
		return !cs.hitAtBottom && velocity.y < 0;
	}

	public boolean isFalling() {
		return !cs.hitAtBottom && velocity.y > 0;
	}

	public boolean isDying() {
		return mortal.isDying();
	}

	public boolean isDead() {
		return mortal.isDead();
	}

	public boolean isShooting() {
		return shooter.isShooting();
	}

	public float getShootingDirection() {
		return shootingDirection;
	}

	public boolean isFacingRight() {
		return faceRight;
	}
	
	public boolean isFacingRightWithGun() {
		// While shooting, the aim decides facing: within (-pi/2, pi/2) is right, so direction pi
		// faces left.
		return !isShooting() ? faceRight :
			shootingDirection < Math.PI / 2 && shootingDirection > -Math.PI / 2;
	}

	public boolean isInvinible() {
		return !invincibilityTimer.isFinished();
	}

	public void jump() {
		if (!mortal.isDying()) {
			jumper.wantsToJump = true;
		}
	}

	/**
	 * Facing changes only with a request; without one in a frame, the Mover stops the hero but
	 * facing stays.
	 */
	public void move(boolean right) {
		if (!mortal.isDying()) {
			mover.wantsToMove();
			faceRight = right;
		}
	}

	public void shoot() {
		if (!mortal.isDying()) {
			shooter.wantsToShoot = true;
		}
	}

	public float getLastHurtTime() {
		return lastHurtTime;
	}

	public float getLastHurtFrom() {
		return lastHurtFrom;
	}

	public float getLastShotTime() {
		return shooter.getLastShotTime();
	}
	
	@Override
	public int isInFront() {
		return COLLIDE_FRONT;
	}

	/**
	 * Jumper that records the jump in statistics and plays a sound each time a jump starts.
	 */
	protected class HeroJumper extends Jumper {

		public HeroJumper(boolean advanced, float maxJumpEnergy) {
			super(advanced, maxJumpEnergy);
		}

		@Override
		protected void jumpCallback() {
			Statistics.addJump();
			MusicManager.playSound("herojump.mp3");
		}

	}
}
