/*
 * Shared base for all factories: load stores the collision, entity and representation managers,
 * and register adds an entity to each manager and subscribes each one to that entity's death.
 */
package entities.factories;

import collision.CollisionManager;

import entities.Entity;
import entities.EntityManager;
import entities.representations.EntityRepresentationManager;

public abstract class EntityFactory<E extends Entity> {
	protected CollisionManager cm;
	protected EntityManager em;
	protected EntityRepresentationManager erm;

	protected void load(EntityManager em, CollisionManager cm, EntityRepresentationManager erm) {
		this.cm = cm;
		this.em = em;
		this.erm = erm;
	}

	/**
	 * Needs load to have run first, or cm, em and erm are still null.
	 */
	protected void register(E e) {
		cm.add(e);
		em.add(e);
		erm.add(e);
		
		e.entityDiedObservable.add(cm.entityDiedObserver);
		e.entityDiedObservable.add(em.entityDiedObserver);
		e.entityDiedObservable.add(erm.entityDiedReceiver);
	}
}
