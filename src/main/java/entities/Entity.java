/*
 * Base for game objects: holds the box, velocity and tile-collision flags. Each update it
 * announces itself to move observers when isMoving is true, and die announces it to death
 * observers. Collisions use double dispatch: a subclass's acceptCollision(e) calls
 * e.collide(this), which picks the overload for the caller's concrete type, and the empty defaults
 * ignore pairs that are not handled. The inner Mortal, Mover, Shooter and Jumper components act on
 * the enclosing entity's velocity, box and flags.
 */
package entities;

import collision.AABB;
import collision.CollisionStatus;

import map.Map;

import math.Vector2D;

import messaging.Observable;

import utils.Timer;

import weapons.Weapon;

public abstract class Entity {
	/**
	 * These are the values returned by isInFront; BOTH is FRONT and BACK combined as bits (1 | 2 =
	 * 3).
	 */
	public final static int COLLIDE_NONE = 0;
	public final static int COLLIDE_FRONT = 1;
	public final static int COLLIDE_BACK = 2;
	public final static int COLLIDE_BOTH = 3;
	public final AABB aabb;
	public final Vector2D velocity;
	public final CollisionStatus cs;
	public int tileY;
	public final Observable<Entity> entityDiedObservable, entityMovedObservable;

	public Entity(AABB aabb) {
		this.aabb = aabb;
		velocity = new Vector2D(0, 0);
		cs = new CollisionStatus(false, false, false, false);
		// tiles are 32 units high
		tileY = (int) (aabb.position.y / Map.TILE_SIZE);
		entityDiedObservable = new Observable<Entity>();
		entityMovedObservable = new Observable<Entity>();
	}

	public void update(float dTime) {
		if (isMoving()) {
			entityMovedObservable.notifyAll(this);
		}
	}

	protected boolean isMoving() {
		return false;
	}

	public boolean collidesWithTiles() {
		return true;
	}

	/**
	 * Copies the flags instead of replacing cs, so the final cs object that the components read
	 * stays the same.
	 */
	public void setCollisionStatus(CollisionStatus cs) {
		this.cs.hitAtBottom = cs.hitAtBottom;
		this.cs.hitAtTop = cs.hitAtTop;
		this.cs.hitAtLeft = cs.hitAtLeft;
		this.cs.hitAtRight = cs.hitAtRight;
	}

	public abstract void acceptCollision(Entity e);

	protected void collide(Hero e) {
	}
	
	protected void collide(HeroBullet e) {
	}

	protected void collide(StickMan e) {
	}

	protected void collide(FatMan e) {
	}

	protected void collide(GunMan e) {
	}
	
	protected void collide(EnemyBullet e) {
	}
	
	protected void collide(PointsPowerup pp) {
	}

	protected void collide(LifePowerup lp) {
	}

	protected void collide(SpeedPowerup sp) {
	}

	protected void collide(WeaponPowerup wp) {
	}
	
	protected void collide(Ninja e) {
	}
	
	protected void collide(WhipNinja e) {
	}
	
	protected void collide(ShotgunMan e) {
	}
	
	protected void collide(MachinegunMan e) {
	}
	
	protected void collide(PoliceMan e) {
	}
	
	protected void collide(Spike e) {
	}
	
	public void collide(Droid e) {
	}

	public int getZ() {
		return 0;
	}

	/**
	 * Tracks health, a dying delay and a 0.1 second hurt flash. hp at or below zero means dying,
	 * and dead once the dying timer has also finished.
	 */
	protected class Mortal {
		public float hp;
		public final float maxHP;
		private final Timer dieTimer;
		private final Timer hurtTimer;

		public Mortal(float dieTime, float mapHP, float hp) {
			this.hp = hp;
			this.maxHP = mapHP;
			dieTimer = new Timer(dieTime);
			hurtTimer = new Timer(0.1f);
			hurtTimer.setToZero();
		}

		/**
		 * die is delayed by dieTime seconds after hp reaches zero, because the dying timer must
		 * finish first.
		 */
		public void update(float dTime) {
			if (hp <= 0) {
				dieTimer.update(dTime);

				if (dieTimer.isFinished()) {
					Entity.this.die();
				}
			}

			hurtTimer.update(dTime);
		}

		public boolean isDying() {
			return hp <= 0;
		}

		public boolean isDead() {
			return hp <= 0 && dieTimer.isFinished();
		}

		public boolean isHurting() {
			return !hurtTimer.isFinished();
		}

		public void hurt(float amount) {
			hp -= amount;
			hurtTimer.reset();
		}

		public void restore(float amount) {
			// Healing is capped at maxHP: hp 9 plus 2.5 with maxHP 10 gives 10.
			hp += amount;
			hp = Math.min(maxHP, hp);
		}
	}

	protected class Mover {
		private boolean wantsToMove = false;
		private final float speed;
		private float maximum;
		private float speedMultiplier;
		private boolean moonwalk;

		public Mover(float speed, float speedMultiplier) {
			this.speed = speed;
			this.maximum = 999;
			this.speedMultiplier = speedMultiplier;
			moonwalk = false;
		}

		public void update(float dTime, boolean right) {
			if (wantsToMove) {
				if ((right && !moonwalk) || (!right && moonwalk)) {
					// maximum / dTime caps movement this frame at maximum units. For example,
					// maximum 2 at dTime 0.02 limits speed to 100, below 130 * 1, while the
					// default 999 is effectively no cap.
					velocity.x = Math.min(speed * speedMultiplier, maximum / dTime);
				}
				else {
					velocity.x = -Math.min(speed * speedMultiplier, maximum / dTime);
				}
			}
			else {
				velocity.x = 0;
			}

			// Requests last one frame, so callers must repeat them every update.
			wantsToMove = false;
			maximum = 999;
		}

		public void wantsToMove() {
			wantsToMove(999);
		}

		public void wantsToMove(float maximum) {
			wantsToMove(maximum, false);
		}
		
		public void wantsToMove(float maximum, boolean moonwalk) {
			wantsToMove = true;
			this.maximum = Math.max(0, maximum);
			this.moonwalk = moonwalk;
		}

		public void setSpeedMultiplier(float m) {
			speedMultiplier = m;
		}

		public void resetSpeedMultiplier() {
			speedMultiplier = 1;
		}

		public float getSpeedMultiplier() {
			return speedMultiplier;
		}
	}

	/**
	 * Fires only while a shot is requested and the entity stands on ground. The muzzle sits at
	 * xOffset rotated by the aim direction, plus yOffset vertically, from the box position.
	 */
	protected class Shooter {
		public boolean wantsToShoot;
		public final Weapon weapon;
		private boolean isShooting;
		private final float xOffset, yOffset;

		public Shooter(Weapon weapon, float xOffset, float yOffset) {
			this.weapon = weapon;
			isShooting = false;
			this.xOffset = xOffset;
			this.yOffset = yOffset;
		}

		public void update(float dTime, float direction, boolean right) {
			weapon.update(dTime);

			if (wantsToShoot && cs.hitAtBottom) {
				isShooting = true;
				weapon.shoot(aabb.position.add((float) Math.cos(direction) * xOffset,
						yOffset + (float) Math.sin(direction) * xOffset), direction);
			}
			else {
				isShooting = false;
			}

			wantsToShoot = false;
		}

		public float getLastShotTime() {
			return weapon.getLastShotTime();
		}

		public boolean isShooting() {
			return isShooting;
		}
	}

	protected class Jumper {
		private boolean previousJump;
		public boolean wantsToJump;
		private boolean jumpEnded;
		private Timer jumpEnergyTimer;
		private final boolean advanced;

		public Jumper(boolean advanced, float maxJumpEnergy) {
			wantsToJump = false;
			jumpEnded = false;
			jumpEnergyTimer = new Timer(maxJumpEnergy);
			jumpEnergyTimer.setToZero();
			this.advanced = advanced;
		}
		
		protected void jumpCallback() {}

		public void update(float dTime) {
			// Energy and jumpEnded reset on ground. With advanced set, they reset only on a
			// grounded frame where jump is not held, so a held jump does not refill energy.
			if (cs.hitAtBottom) {
				if (!wantsToJump || !advanced) {
					jumpEnded = false;

					jumpEnergyTimer.reset();
				}
			}
			else if (!wantsToJump) {
				jumpEnded = true;
			}

			if (wantsToJump && !previousJump && !jumpEnded) {
				jumpCallback();
			}

			if (wantsToJump && !jumpEnded && !jumpEnergyTimer.isFinished()) {
				// Upward speed grows with the timer's time: time 0 gives -150, time 0.2 gives
				// -200.
				velocity.y = -150 - jumpEnergyTimer.time * 250;
				jumpEnergyTimer.update(dTime);
			}
			else {
				// Gravity adds 1300 per second until falling speed reaches 400, and the last step
				// can pass it: 399 + 1300 * 0.016 = 419.8.
				if (velocity.y < 400) {
					velocity.y += 1300 * dTime;
				}
			}

			previousJump = wantsToJump;
			wantsToJump = false;
		}
	}

	/**
	 * Observers are cleared after notification, so later calls reach none unless new ones
	 * register.
	 */
	protected void die() {
		entityDiedObservable.notifyAll(this);
		entityDiedObservable.clear();
	}

	public int isInFront() {
		return COLLIDE_NONE;
	}
}
