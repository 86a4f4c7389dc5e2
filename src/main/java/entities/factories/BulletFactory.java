/*
 * Base for bullet factories; load is overridden only so that outside code can call the protected
 * inherited setup.
 */
package entities.factories;

import collision.CollisionManager;

import entities.Bullet;
import entities.EntityManager;
import entities.representations.EntityRepresentationManager;

import math.Vector2D;

public abstract class BulletFactory<B extends Bullet> extends EntityFactory<B> {

	@Override
	public void load(EntityManager em, CollisionManager cm, EntityRepresentationManager erm) {
		super.load(em, cm, erm);
	}

	/**
	 * Subclasses build the bullet, register it and return it.
	 */
	public abstract Bullet create(Vector2D position, float direction, float damage);
	
}
