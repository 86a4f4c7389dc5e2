/*
 * Ranged walker enemy whose brain, while it is alive, requests shots through shoot. The shooter
 * then fires in the stored direction during the same update, but only when the gunman stands on
 * ground.
 */
package entities;

import ai.brains.GunManBrain;

import collision.AABB;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import math.Vector2D;

import weapons.GunManPistol;

public class GunMan extends Walker {
    private final Shooter shooter;
    private final GunManBrain brain;
    private float shootingDirection;

    public GunMan(Vector2D position, GunManBrain brain, GunManPistol weapon) {
        super(new AABB(position, 14 * 2, 20 * 2), 2f, 15, 120f, 0.8f * 0.7f);
        // The muzzle sits 12 units along the aim direction and 11 units up from the box position.
        shooter = new Shooter(weapon, 12, -11);
        this.brain = brain;
        shootingDirection = 0;
    }

    @Override
    protected boolean isMoving() {
        return true;
    }

    @Override
    public void update(float dTime) {
        super.update(dTime);

        if (!mortal.isDying()) {
            brain.act(this, dTime);
        }

        // The shooter updates even while dying, so the weapon keeps updating; with no new request
        // it just clears isShooting.
        shooter.update(dTime, shootingDirection, faceRight);
    }

    public void drawDebug(SpriteBatch sb) {
        brain.drawDebug(sb);
    }

    @Override
    public void acceptCollision(Entity e) {
        e.collide(this);
    }

    @Override
    public int isInFront() {
        return COLLIDE_BACK;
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

    public boolean isShooting() {
        return shooter.isShooting();
    }

    /**
     * Direction is in radians, as used by cos and sin in the shooter.
     */
    public void shoot(float direction, boolean right) {
        faceRight = right;
        shooter.wantsToShoot = true;
        shootingDirection = direction;
    }
}
