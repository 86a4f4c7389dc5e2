/*
 * Runs a queue of spawn modes at one fixed position, one mode at a time, and tracks the entities
 * they spawn. A death callback drops each entity from that list. A new spawn is tried only while
 * the list is empty, so the point holds back until its earlier spawn has died.
 */
package waves;

import entities.Entity;

import java.util.LinkedList;
import java.util.List;

import math.Vector2D;

import messaging.Observer;

public class SpawnPoint {
	private final Vector2D position;
	
	private final List<SpawnPointMode> sequence;
	
	private final List<Entity> spawned;
	
	private final Observer<Entity> entityDiedObserver;
	
	public SpawnPoint(Vector2D position) {
		this.position = position;
		sequence = new LinkedList<SpawnPointMode>();
		spawned = new LinkedList<Entity>();
		entityDiedObserver = new Observer<Entity>(new Observer.Delegate<Entity>() {

			@Override
			public void receive(Entity m) {
				spawned.remove(m);
			}
		});
	}
	
	/**
	 * When removeOld is false, the new modes are appended after any modes still queued.
	 */
	public void load(List<SpawnPointMode> modes, boolean removeOld) {
		if (removeOld) sequence.clear();
		sequence.addAll(modes);
	}
	
	public void update(float dTime) {
		if (sequence.size() > 0) {
			SpawnPointMode current = sequence.get(0);
			// A finished mode is only removed on this call, so the next mode first runs on the
			// following update.
			if (current.isFinished()) {
				// Remove the current spawn point mode if it's finished
				sequence.remove(0);
			} else {
				// Synchronization : Each spawn point must wait for its
				// previously spawned entities to die before spawning again.
				if (spawned.isEmpty()) {
					Entity e = current.update(dTime, position);
					if (e != null) {
						spawned.add(e);
						// Subscribing to the entity's death lets the callback empty spawned, which
						// is what allows the next spawn.
						e.entityDiedObservable.add(entityDiedObserver);
					}
				}
			}
		}
	}
	
	public boolean isEmpty() {
		return sequence.isEmpty() && spawned.isEmpty();
	}
}
