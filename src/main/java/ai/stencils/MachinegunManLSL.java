/*
 * Registers exactly the stencil sets, in the same order, that the gun man list uses.
 */
package ai.stencils;

public class MachinegunManLSL extends LinkStencilList {

	public MachinegunManLSL() {
		addBasicsForSlowSpeed();
		addBasicsForMediumSpeed();
		addThreeTileHighJumps();
		addFourTileHighJumps();
		addFourTileHighWideJumps();
		addFarJumps();
		addVeryFarJumps();
	}
}
