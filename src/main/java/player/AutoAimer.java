/*
 * Finds the nearest enemy within 300 units on each horizontal side of the hero, to choose an aim
 * angle. Enemies are fed one at a time through enemyLocationObserver into scratch arrays. update()
 * then publishes the scratch results and resets them, so targetDirection reflects the enemies
 * reported before the last update(). Index 0 is the left side and index 1 is the right side.
 */
package player;

import ai.HeroLocator;

import entities.Enemy;

import messaging.Observer;

public class AutoAimer {
	public final Observer<Enemy> enemyLocationObserver;
	private float[] nearestDirection;
	private float[] nearestDistance;
	private float[] tmpDistance;
	private float[] tmpDirection;

	public AutoAimer(final HeroLocator hl) {
		this.enemyLocationObserver = new Observer<Enemy>(new Observer.Delegate<Enemy>() {
			@Override
			public void receive(Enemy m) {
				float dx = m.aabb.position.x - hl.location.x;
				float dy = m.aabb.position.y - hl.location.y;
				float phi = (float)Math.atan2(dy,dx);
				float r = (float)Math.sqrt(dx*dx + dy*dy);
				// 1 = enemy to the right, 0 = enemy to the left, 2 = neither
				int index = 2;
				// Right covers angles strictly within ±60° of the positive x axis, left covers
				// angles beyond ±120°, and enemies in between are ignored.
				if(phi < Math.PI/3 && phi > -Math.PI/3)
					index = 1;
				else
					if(phi > 2*Math.PI/3 || phi < -2*Math.PI/3)
						index = 0;
				if(index != 2 && r < tmpDistance[index] && r < 300) {
					tmpDistance[index] = r;
					tmpDirection[index] = phi;
				}
			}
		});
		
		this.nearestDirection = new float[2];
		this.nearestDistance = new float[2];
		this.tmpDistance = new float[2];
		this.tmpDirection = new float[2];
		for(int i=0;i<2;i++) {
			nearestDirection[i] = Float.MAX_VALUE;
			nearestDistance[i] = Float.MAX_VALUE;
			tmpDistance[i] = Float.MAX_VALUE;
			// A side with no enemy defaults to angle π for the left side and 0 for the right side.
			tmpDirection[i] = i==0 ? (float)Math.PI : 0;
		}
	}

	/**
	 * If both sides' distances are within 0.01, including when neither side has an enemy, it
	 * returns the side the caller faces. Otherwise it returns the nearer side. For example, left
	 * at 100 and right at 200 gives nearestDirection[0].
	 */
	public float targetDirection(boolean right) {
		return(Math.abs(nearestDistance[0] - nearestDistance[1])<0.01f ? nearestDirection[right ? 1 : 0] : (nearestDistance[0]<nearestDistance[1] ? nearestDirection[0] : nearestDirection[1]));
	}

	/**
	 * Publishes this round's scratch values and clears them for the next round of enemy reports.
	 */
	public void update() {
		for(int i=0;i<2;i++) {
			nearestDirection[i] = tmpDirection[i];
			nearestDistance[i] = tmpDistance[i];
			tmpDistance[i] = Float.MAX_VALUE;
			tmpDirection[i] = i==0 ? (float)Math.PI : 0;
		}
	}
}
