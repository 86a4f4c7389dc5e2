package weapons;

import entities.Bullet;
import entities.factories.BulletFactory;

import math.Vector2D;

import utils.Timer;

/**
 * Permette all'entità di sparare.
 * 
 * Wrapper nei confronti dei path:Bullet, incapsula i due timer (carica e shoot).
 */
public abstract class Weapon {
	private final float damage;
	protected final BulletFactory<? extends Bullet> bf;
	private final Timer shootTimer;
	private final Timer chargeTimer;
	/**
	 * Every shoot call sets this and every update clears it, so it means shoot was called since
	 * the last update.
	 */
	private boolean wantsToShoot;
	private float damageMultiplier;
	private float lastShotTime;

	/**
	 * @param shootTime Tempo tra uno shoot e l'altro, in secondi.
	 * @param chargeTime Tempo richiesto per sparare dopo l'input, in secondi.
	 * @param damage Danno imposto alle entità nemiche del path:Bullet.
	 * @param bf La factory che genera i path:Bullet.
	 * @param damageMultiplier Il moltiplicatore del danno.
	 */
	public Weapon(
			final float shootTime,
			final float chargeTime,
			final float damage,
			final BulletFactory<? extends Bullet> bf,
			final float damageMultiplier
		) {
		this.damage = damage;
		this.bf = bf;
		shootTimer = new Timer(shootTime);
		// A charge time of zero or less gives a zero-length charge timer.
		if (chargeTime > 0)
			chargeTimer = new Timer(chargeTime);
		else
			chargeTimer = new Timer(0);

		wantsToShoot = false;
		this.damageMultiplier = damageMultiplier;
		lastShotTime = 0;
	}

	/**
	 * Chiedi allo sparo di sparare, verrà eseguito quando sarà possibile.
	 * 
	 * Può essere chiamato nello stesso frame in cui verranno caricati i path:Bullet, ma il danno si aggiornerà di frame in frame.
	 * 
	 * @param position La posizione di partenza della proiettile.
	 * @param direction L'angolazione della proiettile.
	 */
	public void shoot(final Vector2D position, final float direction) {
		wantsToShoot = true;
		// Firing does not reset the charge timer, so while shoot keeps being called, only the
		// shoot interval limits the fire rate.
		if (shootTimer.isFinished() && chargeTimer.isFinished()) {
			// The multiplier is read when the weapon fires, so a change affects only later shots.
			createBullets(position, direction, damage * damageMultiplier);
			shootTimer.reset();
			lastShotTime = 0;
			shootCallback();
		}
	}

	/**
	 * Il tempo trascorso dall'ultimo shoot, in secondi.
	 * @return Il tempo trascorso dall'ultimo shoot, in secondi.
	 */
	public float getLastShotTime() {
		return lastShotTime;
	}

	/**
	 * Invocato quando lo shoot sta effettivamente sparando.
	 * Scatenato dopo la creazione effettiva dei path:Bullet.
	 */
	protected void shootCallback() {
	}

	/**
	 * Implementato dall'arma, crea un path:Bullet o più.
	 * @param position La posizione iniziale dei path:Bullet.
	 * @param direction La direzione dei path:Bullet.
	 * @param damage Il danno dei path:Bullet
	 */
	protected void createBullets(
			final Vector2D position,
			final float direction,
			final float damage
		) {

		bf.create(position, direction, damage);
	}

	/**
	 * Controlla se l'arma sta ancora caricando.
	 * 
	 * @return Vero se sta ancora caricando, falso altrimenti.
	 */
	public boolean isCharging() {
		return wantsToShoot && !chargeTimer.isFinished();
	}

	public void update(final float dTime) {
		// Any update without a shoot call since the last one restarts the charge, so callers must
		// call shoot every frame to keep charging.
		if (wantsToShoot)
			chargeTimer.update(dTime);
		else
			chargeTimer.reset();
		shootTimer.update(dTime);
		// This counts from the last real shot and is zeroed only when bullets are created.
		lastShotTime += dTime;
		wantsToShoot = false;
	}

	public void setDamageMultiplier(final float multiplier) {
		damageMultiplier = multiplier;
	}

	public void resetDamageMultiplier() {
		damageMultiplier = 1;
	}

	public float getDamageMultiplier() {
		return damageMultiplier;
	}
}
