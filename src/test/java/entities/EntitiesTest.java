/*
 * Tests entities on a headless setup. Every enemy type can be killed by the hero's bullets, a
 * hero's shot starts from a point of its own beside him without moving him, and one droid
 * representation reused for two droids draws an off-screen arrow and a full blast for each.
 */
package entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import ai.HeroLocator;

import collision.CollisionStatus;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import entities.factories.HeroBulletFactory;
import entities.representations.DroidRepresentation;

import math.Vector2D;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import player.AutoAimer;
import testsupport.Headless;
import utils.TextureLoader;
import weapons.HeroPistol;

public class EntitiesTest {
	@Before
	public void setUp() {
		// Runs before every test, so each one finds the headless backend set up.
		Headless.start();
	}

	@Test
	public void everyEnemyTypeDiesFromTheHerosBullets() {
		Vector2D p = new Vector2D();
		Enemy[] enemies = { new StickMan(p, null), new FatMan(p, null), new GunMan(p, null, null), new ShotgunMan(p, null, null),
				new MachinegunMan(p, null, null), new Ninja(p, null), new WhipNinja(p, null), new PoliceMan(p, null), new Droid(p, null) };
		for (Enemy enemy : enemies) {
			// The cap of 100 shots ends the loop for an enemy that never dies, so the assertion
			// below names that class and the test does not hang.
			for (int shots = 0; shots < 100 && !enemy.isDying(); shots++)
				enemy.acceptCollision(new HeroBullet(new Vector2D(), 0, 1f));
			assertTrue(enemy.getClass().getSimpleName() + " is killable", enemy.isDying());
		}
	}

	@Test
	public void aShotStartsBesideTheHeroAndLeavesHimWhereHeStands() {
		HeroBulletFactory bullets = mock(HeroBulletFactory.class);
		Hero hero = new Hero(new Vector2D(100, 200), new HeroPistol(bullets, 1), new AutoAimer(new HeroLocator()), 1);
		hero.setCollisionStatus(new CollisionStatus(false, true, false, false));
		// Fifteen frames of 0.02 s, 0.3 s in all, with shoot called each frame, give the pistol
		// time to fire at least once.
		for (int frame = 0; frame < 15; frame++) {
			hero.shoot();
			hero.update(0.02f);
		}
		ArgumentCaptor<Vector2D> from = ArgumentCaptor.forClass(Vector2D.class);
		verify(bullets, atLeastOnce()).create(from.capture(), anyFloat(), anyFloat());
		// The start point must be a vector of its own: if the bullet were given the hero's
		// position object, moving the bullet would move the hero.
		assertNotSame(hero.aabb.position, from.getValue());
		assertTrue("the muzzle is beside the hero", Vector2D.dist(hero.aabb.position, from.getValue()) > 10);
		assertEquals(100, hero.aabb.position.x, 0f);
		assertEquals(200, hero.aabb.position.y, 0f);
	}

	@Test
	public void aPooledDroidRepresentationShowsTheArrowOffScreenAndEachDroidsBlastFromItsStart() {
		DroidRepresentation r = new DroidRepresentation();
		SpriteBatch sb = mock(SpriteBatch.class);
		OrthographicCamera camera = new OrthographicCamera(800, 480);
		for (int droid = 0; droid < 2; droid++) {
			// At x 2000 the droid is far outside the 800-wide camera's view, which is the case in
			// which the arrow is drawn.
			Droid d = new Droid(new Vector2D(2000, 0), null);
			while (!d.isDying())
				d.acceptCollision(new HeroBullet(new Vector2D(), 0, 1f));
			r.setEntity(d);
			r.drawFront(sb, camera);
			for (int frame = 0; frame < 50; frame++)
				r.update(0.02f);
			// Releasing the entity lets the same representation take the next droid, as a pool
			// would reuse it.
			r.setEntity(null);
		}
		// Two draws with source x 0, one per droid, show that the second droid's blast starts from
		// the start of the sheet and not from where the first one's left off.
		verify(sb, times(2)).draw(eq(TextureLoader.load("explosions/bigExplosion.png")), anyFloat(), anyFloat(), anyFloat(),
				anyFloat(), eq(0), anyInt(), anyInt(), anyInt(), anyBoolean(), anyBoolean());
		verify(sb, times(2)).draw(eq(TextureLoader.load("entities/redIndicator.png")), anyFloat(), anyFloat(), anyFloat(),
				anyFloat(), anyInt(), anyInt(), anyInt(), anyInt(), anyBoolean(), anyBoolean());
	}
}
