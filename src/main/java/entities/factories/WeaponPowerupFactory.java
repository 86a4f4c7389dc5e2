/*
 * Creates weapon powerups at a position and registers each one with the managers; load is
 * overridden only to make the inherited setup public.
 */
package entities.factories;

import collision.CollisionManager;

import entities.EntityManager;
import entities.Powerup;
import entities.WeaponPowerup;
import entities.representations.EntityRepresentationManager;

import math.Vector2D;

public class WeaponPowerupFactory extends EntityFactory<Powerup> {
	
	@Override
	public void load(EntityManager em,
					 CollisionManager cm,
					 EntityRepresentationManager erm) {
		super.load(em, cm, erm);
	}
	
	public WeaponPowerup create(Vector2D position) {
		WeaponPowerup powerup = new WeaponPowerup(position);
		register(powerup);
		return powerup;
	}
	
}
