/*
 * Creates typed points powerups and registers them. The HUD comes from the four-argument load, and
 * create subscribes it to each powerup's scored points along with the current player.
 */
package entities.factories;

import collision.CollisionManager;

import entities.EntityManager;
import entities.PointsPowerup;
import entities.representations.EntityRepresentationManager;

import math.Vector2D;

import player.CurrentPlayer;
import player.HUD;

public class PointsPowerupFactory extends EntityFactory<PointsPowerup> {

	private HUD hud;
	
	public void load(EntityManager em,
					 CollisionManager cm,
					 EntityRepresentationManager erm,
					 HUD hud) {
		super.load(em, cm, erm);
		this.hud = hud;
	}
	
	public PointsPowerup create(Vector2D position, PointsPowerup.PointsPowerupType type) {
		PointsPowerup powerup = new PointsPowerup(position, type);
		register(powerup);
		// These receivers attach after register, once the powerup is already in the managers.
		powerup.scoredPointsRegistry.add(CurrentPlayer.getPlayer().scoredPointsReceiver);
		powerup.scoredPointsRegistry.add(hud.scoredPointsReceiver);
		return powerup;
	}

}
