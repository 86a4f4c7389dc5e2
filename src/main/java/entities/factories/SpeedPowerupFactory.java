/*
 * Creates speed powerups at a position and registers each one with the managers; load is
 * overridden only to make the inherited setup public.
 */
package entities.factories;

import collision.CollisionManager;

import entities.EntityManager;
import entities.Powerup;
import entities.SpeedPowerup;
import entities.representations.EntityRepresentationManager;

import math.Vector2D;

public class SpeedPowerupFactory extends EntityFactory<Powerup> {
	
	@Override
	public void load(EntityManager em,
					 CollisionManager cm,
					 EntityRepresentationManager erm) {
		super.load(em, cm, erm);
	}
	
	public SpeedPowerup create(Vector2D position) {
		SpeedPowerup powerup = new SpeedPowerup(position);
		register(powerup);
		return powerup;
	}
	
}
