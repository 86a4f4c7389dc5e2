package ai;

import entities.Hero;

import math.Vector2D;

import messaging.Observer;

/**
 * Observes the location of the hero in the map.
 */
public class HeroLocator {
    /**
     * The observer used to actually get location information from the observed position source.
     */
    public final Observer<Hero> heroLocationObserver = new Observer<Hero>(
            new Observer.Delegate<Hero>() {
                @Override
                public void receive(final Hero m) {
                    // The components are copied rather than the vector kept, so location holds the
                    // position from the last message. Until a message arrives, hero stays null.
                    location.x = m.aabb.position.x;
                    location.y = m.aabb.position.y;
                    hero = m;
                }
            });
    /**
     * The current location of the hero.
     */
    public final Vector2D location = new Vector2D();
    /**
     * The hero object.
     */
    public Hero hero = null;
}
