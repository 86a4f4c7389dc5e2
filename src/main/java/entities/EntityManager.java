/*
 * Updates all entities each frame and applies queued removals and additions afterwards, so the
 * list never changes while it is iterated.
 */
package entities;

import java.util.LinkedList;
import java.util.List;

import messaging.Observer;

public class EntityManager {
	private List<Entity> entities = new LinkedList<Entity>();
	private List<Entity> toDelete = new LinkedList<Entity>();
	private List<Entity> toAdd = new LinkedList<Entity>();
	
	public final Observer<Entity> entityDiedObserver = new Observer<Entity>(new Observer.Delegate<Entity>() {
		@Override
		public void receive(Entity m) {
			toDelete.add(m);
		}
	});
	
	public void add(Entity e) {
		toAdd.add(e);
	}
	
	public void update(float dTime) {
		for (Entity e : entities) {
			e.update(dTime);
		}
		
		for (Entity e : toDelete) {
			entities.remove(e);
			// Also dropping the entity from toAdd keeps one that died before being added out of
			// the list.
			toAdd.remove(e);
		}
		
		toDelete.clear();
		
		for (Entity e : toAdd) {
			entities.add(e);
		}
		
		toAdd.clear();
	}
}
