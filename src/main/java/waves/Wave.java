/*
 * One numbered wave, holding mode sequences that the spawn point manager hands out in order, one
 * per point; allocate prepares every mode.
 */
package waves;

import java.util.LinkedList;
import java.util.List;

public class Wave {
	public final List<LinkedList<SpawnPointMode>> sequences;
	public final int num;
	
	public Wave(int num) {
		this.sequences = new LinkedList<LinkedList<SpawnPointMode>>();
		this.num = num;
	}
	
	public void allocate() {
		for(LinkedList<SpawnPointMode> sequence : sequences) {
			for(SpawnPointMode mode : sequence) {
				mode.allocate();
			}
		}
	}
}
