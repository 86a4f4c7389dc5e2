/*
 * Stick man stencils: the basics plus the high, wide and far jumps, with no very-far jumps.
 */
package ai.stencils;

public class StickManLSL extends LinkStencilList {

	public StickManLSL() {
		addBasicsForSlowSpeed();
		addBasicsForMediumSpeed();
		addThreeTileHighJumps();
		addFourTileHighJumps();
		addFourTileHighWideJumps();
		addFarJumps();
	}
}
