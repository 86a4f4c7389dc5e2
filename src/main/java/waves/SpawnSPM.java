/*
 * A spawn mode that places one enemy, prepared in advance by its factory, at the spawn point.
 */
package waves;

import entities.Enemy;
import entities.Entity;
import entities.factories.EnemyFactory;

import math.Vector2D;

public class SpawnSPM<E extends Enemy> extends SpawnPointMode {
	private E enemy;
	
	private final EnemyFactory<E> factory;
	
	public SpawnSPM(EnemyFactory<E> factory) {
		super();
		this.factory = factory;
	}
	
	@Override
	public void allocate() {
		enemy = factory.allocate();
	}

	@Override
	public Entity update(float dTime, Vector2D position) {
		// Finishes on its first update, so each instance spawns once; allocate must run before
		// this so that enemy holds a value.
		isFinished = true;
		factory.spawn(enemy, position);
		return enemy;
	}

}
