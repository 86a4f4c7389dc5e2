/*
 * Gun man stencils: slow and medium basics plus the high, wide, far and very-far jump sets.
 */
package ai.stencils;

public class GunManLSL extends LinkStencilList {

	public GunManLSL() {
		addBasicsForSlowSpeed();
		addBasicsForMediumSpeed();
		addThreeTileHighJumps();
		addFourTileHighJumps();
		addFourTileHighWideJumps();
		addFarJumps();
		addVeryFarJumps();
	}
}
