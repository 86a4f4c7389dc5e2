/*
 * Creates life powerups at a position and registers each one with the collision, entity and
 * representation managers.
 */
package entities.factories;

import collision.CollisionManager;

import entities.EntityManager;
import entities.LifePowerup;
import entities.Powerup;
import entities.representations.EntityRepresentationManager;

import math.Vector2D;

public class LifePowerupFactory extends EntityFactory<Powerup> {
	
	/**
	 * Overridden only to make the inherited load public; it adds no state.
	 */
	@Override
	public void load(EntityManager em,
					 CollisionManager cm,
					 EntityRepresentationManager erm) {
		super.load(em, cm, erm);
	}
	
	public LifePowerup create(Vector2D position) {
		LifePowerup powerup = new LifePowerup(position);
		register(powerup);
		return powerup;
	}
	
}
