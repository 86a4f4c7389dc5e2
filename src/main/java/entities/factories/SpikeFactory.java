/*
 * Creates spikes at integer coordinates and registers each one with the managers; load is
 * overridden only to make it public.
 */
package entities.factories;

import collision.CollisionManager;

import entities.EntityManager;
import entities.Spike;
import entities.representations.EntityRepresentationManager;

public class SpikeFactory extends EntityFactory<Spike>{
	
	@Override
	public void load(EntityManager em, CollisionManager cm, EntityRepresentationManager erm) {
		super.load(em, cm, erm);
	}
	
	public Spike create(int x, int y) {
		Spike spike = new Spike(x, y);
		register(spike);
		return spike;
	}
	
}
