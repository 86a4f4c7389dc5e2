/*
 * Builds the hero once load has stored the managers, hero locator, auto-aimer and HUD. create
 * gives the hero a pistol backed by a new bullet factory, wires its location and upgrade events,
 * and then registers it.
 */
package entities.factories;

import ai.HeroLocator;

import collision.CollisionManager;

import entities.EntityManager;
import entities.Hero;
import entities.representations.EntityRepresentationManager;

import math.Vector2D;

import player.AutoAimer;
import player.HUD;

import weapons.HeroPistol;

public class HeroFactory extends EntityFactory<Hero> {

	private AutoAimer autoAimer;
	private HeroLocator hl;
	private HUD hud;
	
	public void load(EntityManager em, CollisionManager cm,
					 EntityRepresentationManager erm, HeroLocator hl, AutoAimer autoAimer,
					 HUD hud) {
		super.load(em, cm, erm);
		this.hl = hl;
		this.autoAimer = autoAimer;
		this.hud = hud;
	}
	
	/**
	 * weaponMultiplier goes only to the pistol; speed, maximum health and health go to the Hero
	 * constructor.
	 */
	public Hero create(Vector2D position, float weaponMultiplier, float speedMultiplier, float maxHealth, float health) {
		HeroBulletFactory hbf = new HeroBulletFactory();
		hbf.load(em, cm, erm);
		Hero hero = new Hero(position, new HeroPistol(hbf, weaponMultiplier), autoAimer, speedMultiplier, maxHealth, health);
		// Both observers are attached before register, so they are in place when the hero joins
		// the managers.
		hero.locationObservable.add(hl.heroLocationObserver);
		hero.gotUpgradeObservable.add(hud.gotUpgradeReceiver);
		register(hero);
		return hero;
	}

}
