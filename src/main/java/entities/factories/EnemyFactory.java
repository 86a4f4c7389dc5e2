/*
 * Base for enemy factories. The seven-argument load stores the managers plus the path manager,
 * hero locator, auto-aimer and HUD. After that, allocate builds an enemy that is not yet
 * registered, and spawn places it and registers it.
 */
package entities.factories;

import ai.HeroLocator;
import ai.PathManager;

import collision.CollisionManager;

import entities.Enemy;
import entities.EntityManager;
import entities.representations.EntityRepresentationManager;

import math.Vector2D;

import player.AutoAimer;
import player.CurrentPlayer;
import player.HUD;

public abstract class EnemyFactory<E extends Enemy> extends EntityFactory<E> {

	private AutoAimer autoAimer;
	protected HeroLocator hl;
	private HUD hud;
	protected PathManager pm;

	/**
	 * Beyond the manager hooks, this sends scored points to the current player and the HUD and
	 * reports location to the auto-aimer; hud and autoAimer are null unless load ran first.
	 */
	@Override
	protected void register(E e) {
		super.register(e);
		e.scoredPointsRegistry.add(CurrentPlayer.getPlayer().scoredPointsReceiver);
		e.scoredPointsRegistry.add(hud.scoredPointsReceiver);
		e.locationRegistry.add(autoAimer.enemyLocationObserver);
	}
	
	public void load(EntityManager em, CollisionManager cm,
					 EntityRepresentationManager erm, PathManager pm,
					 HeroLocator hl, AutoAimer autoAimer, HUD hud) {
		super.load(em, cm, erm);
		this.autoAimer = autoAimer;
		this.hud = hud;
		this.pm = pm;
		this.hl = hl;
	}

	public abstract E allocate();
	
	public abstract void spawn(E e, Vector2D position);
	
}
