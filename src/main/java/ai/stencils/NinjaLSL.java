/*
 * Ninja stencils: one custom drop move, followed by the full range of basic and jump sets.
 */
package ai.stencils;

public class NinjaLSL extends LinkStencilList {
	public NinjaLSL() {
		// The start (8) is in the left column, and the ground target (9) is three rows lower and
		// five columns to the right.
		add(false, true, new LinkStencil(1f, -0.4f, new int[][]{
				{2,0,0,0,2,2},
				{2,0,0,0,2,2},
				{0,0,0,0,0,2},
				{8,0,0,0,0,2},
				{1,0,0,0,0,0},
				{2,0,0,0,0,0},
				{2,0,0,0,0,9},
				{2,0,0,0,0,2}}));

		addBasicsForSlowSpeed();
		addBasicsForMediumSpeed();
		addThreeTileHighJumps();
		addFourTileHighJumps();
		addFourTileHighWideJumps();
		addFarJumps();
		addVeryFarJumps();
	}
}
