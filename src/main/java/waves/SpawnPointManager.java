/*
 * Hands each wave's sequences to the registered spawn points in order, and reports whether every
 * point is out of both modes and live spawns.
 */
package waves;

import java.util.LinkedList;
import java.util.List;

public class SpawnPointManager {
	private boolean allEmpty;
	
	private final List<SpawnPoint> list;
	
	public SpawnPointManager() {
		list = new LinkedList<SpawnPoint>();
	}
	
	public void add(SpawnPoint sp) {
		list.add(sp);
	}
	
	public void load(Wave wave) {
		int index = 0;
		for(LinkedList<SpawnPointMode> sequence : wave.sequences) {
			// Extra sequences are ignored, and points without a sequence keep their old queue.
			if (list.size() > index) {
				list.get(index).load(sequence, true);
				index++;
			}
		}
	}
	
	public void update(float dTime) {
		allEmpty = true;
		for (SpawnPoint sp : list) {
			sp.update(dTime);
			if (!sp.isEmpty()) {
				allEmpty = false;
			}
		}
	}
	
	/**
	 * Holds the result of the last update, and is false before the first one.
	 */
	public boolean allEmpty() {
		return allEmpty;
	}
}
