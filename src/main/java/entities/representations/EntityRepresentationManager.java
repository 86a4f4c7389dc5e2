package entities.representations;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.Droid;
import entities.EnemyBullet;
import entities.Entity;
import entities.FatMan;
import entities.GunMan;
import entities.Hero;
import entities.HeroBullet;
import entities.LifePowerup;
import entities.MachinegunMan;
import entities.Ninja;
import entities.PointsPowerup;
import entities.PoliceMan;
import entities.ShotgunMan;
import entities.SpeedPowerup;
import entities.Spike;
import entities.StickMan;
import entities.WeaponPowerup;
import entities.WhipNinja;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import messaging.Observer;

import representations.Representation;

/**
 * Since representation doesn't have the game logic in it, we can reuse them!
 * Therefore we have repository implemented.
 */
public class EntityRepresentationManager extends Representation {
	/** Map of current entities and their representations */
	private final SortedMap<Entity, EntityRepresentation<? extends Entity>> representations = new TreeMap<Entity, EntityRepresentation<? extends Entity>>(new RComp());
	/** "Repository" of managed entities' representations */
	private final Map<String, List<EntityRepresentation<?>>> repo = new HashMap<String, List<EntityRepresentation<?>>>();
	
	/**
	 * Returns a dead entity's representation to the pool for its exact class. Entities that never
	 * got one, for example because the pool was empty at add, are ignored. This must not fire
	 * while update, draw or drawFront iterate, since removing from the TreeMap mid-loop throws
	 * ConcurrentModificationException.
	 */
	public final Observer<Entity> entityDiedReceiver = new Observer<Entity>(new Observer.Delegate<Entity>() {

		@Override
		public void receive(Entity m) {
			String name = m.getClass().getName();
			EntityRepresentation<? extends Entity> er =  representations.get(m);
			if (repo.containsKey(name) && er != null) {
				repo.get(name).add(er);
				// Drop the entity reference so the pooled instance no longer points at a dead
				// entity.
				er.setEntity(null);
				// The lookup goes through RComp, so the entity's z and hashCode must be the same
				// as when it was added.
				representations.remove(m);
			}
		}
	});

	/** Adds className to {@link #repo} and creates {@code amount} 
	 * representations for it using the given factory delegate. */
	private void addToRepo(String className, ERFactoryDelegate erfd, int amount) {
		// Calling this twice with the same name replaces the old pool. An amount of 0 registers
		// the class, but its entities are never drawn.
		repo.put(className, new LinkedList<EntityRepresentation<?>>());
		for (int i = 0; i < amount; i++) {
			repo.get(className).add(erfd.create());
		}
	}
	
	/** Never forget to update this upon adding new entity classes!!! */
	public EntityRepresentationManager() {
		// Hero
		addToRepo(	Hero.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new HeroRepresentation(); } },
				1	);
		// HeroBullet
		addToRepo(	HeroBullet.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new HeroBulletRepresentation(); } },
				30	);
		
		// StickMan
		addToRepo(	StickMan.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new StickManRepresentation(); } },
				10	);
		// PoliceMan
		addToRepo(	PoliceMan.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new PoliceManRepresentation(); } },
				10	);
		// FatMan
		addToRepo(	FatMan.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new FatManRepresentation(); } },
				10	);
		// GunMan
		addToRepo(	GunMan.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new GunManRepresentation(); } },
				10	);
		// MachinegunMan
		addToRepo(	MachinegunMan.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new MachinegunManRepresentation(); } },
				10	);
		// ShotgunMan
		addToRepo(	ShotgunMan.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new ShotgunManRepresentation(); } },
				10	);
		// EnemyBullet
		addToRepo(	EnemyBullet.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new EnemyBulletRepresentation(); } },
				30	);
		// Ninja
		addToRepo(	Ninja.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new NinjaRepresentation(); } },
				10	);
		// WhipNinja
		addToRepo(	WhipNinja.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new WhipNinjaRepresentation(); } },
				10	);
		
		// PointsPowerup
		addToRepo(	PointsPowerup.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new PointsPowerupRepresentation(); } },
				10	);
		// LifePowerup
		addToRepo(	LifePowerup.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new LifePowerupRepresentation(); } },
				10	);
		// WeaponPowerup
		addToRepo(	WeaponPowerup.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new WeaponPowerupRepresentation(); } },
				10	);
		// SpeedPowerup
		addToRepo(	SpeedPowerup.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new SpeedPowerupRepresentation(); } },
				10	);
		
		// Spike
		addToRepo(	Spike.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new SpikeRepresentation(); } },
				30	);
		
		// Droid
		addToRepo(	Droid.class.getName(),
				new ERFactoryDelegate() { public EntityRepresentation<? extends Entity> create() { return new DroidRepresentation(); } },
				30	);
	}
	
	/** Adds an Entity e to {@link #representations}. If there is an Entity
	 * representation in {@link #repo}, it is removed from there and added
	 * to {@link #representations} with the Entity e as the corresponding Entity. */
	public void add(Entity e) {
		// Keyed by the exact runtime class, so a subclass needs its own registration. If the class
		// is unknown or its pool is empty, the entity is silently not drawn. Pool sizes cap how
		// many of a kind show at once, for example 30 HeroBullets.
		String name = e.getClass().getName();
		if (repo.containsKey(name) && !repo.get(name).isEmpty()) {
			@SuppressWarnings("unchecked")
			EntityRepresentation<Entity> er = (EntityRepresentation<Entity>) repo.get(name).get(0);
			repo.get(name).remove(er);								// Remove from repo
			er.setEntity(e);
			// The representation stays here until entityDiedReceiver gets this entity.
			representations.put(e, er);								// Add to current representations
		}
	}
	
	public void update(float dTime) {
		// Iterates in RComp order, lowest z first.
		for (EntityRepresentation<?> r : representations.values()) {
			r.update(dTime);
		}
	}
	
	@Override
	public void draw(SpriteBatch sb, OrthographicCamera camera) {
		// Lower z is drawn first, so entities with more z are drawn over those behind them.
		for (EntityRepresentation<?> r : representations.values()) {
			r.draw(sb, camera);
		}
	}
	
	/** Draws the foreground of all entities. */
	public void drawFront(SpriteBatch sb, OrthographicCamera camera) {
		// When this runs after draw, every foreground lies above every entity's base layer.
		for (EntityRepresentation<?> r : representations.values()) {
			r.drawFront(sb, camera);
		}
	}

	/** Delegate for the class factory function. */
	private static interface ERFactoryDelegate {
		EntityRepresentation<? extends Entity> create();
	}
	
	/**
	 * Orders by z. Ties fall back to hashCode so that distinct entities at the same z can both be
	 * stored.
	 */
	private class RComp implements Comparator<Entity> {
		@Override
		public int compare(Entity e1, Entity e2) {
			// More z means closer to the screen.
			int diff = e1.getZ() - e2.getZ();
			return diff == 0 ? e1.hashCode() - e2.hashCode() : diff;
		}
	}
}
