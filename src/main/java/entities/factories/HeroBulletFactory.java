/*
 * Creates hero bullets from position, direction and damage, registering each one before returning
 * it.
 */
package entities.factories;

import entities.HeroBullet;

import math.Vector2D;

public class HeroBulletFactory extends BulletFactory<HeroBullet> {
	
	@Override
	public HeroBullet create(Vector2D position, float direction, float damage) {
		HeroBullet bullet = new HeroBullet(position, direction, damage);
		register(bullet);
		return bullet;
	}
	
}
