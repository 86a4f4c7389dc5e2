/*
 * Fat man link stencils: one custom stencil, then the slow basics and three- and four-tile jumps.
 */
package ai.stencils;

public class FatManLSL extends LinkStencilList {

	public FatManLSL() {
		add(true, false, new LinkStencil(1f, 0.10f, new int[][]{
			{2,0,0,2},
			{0,0,0,0},
			{8,0,0,9},
			{1,0,0,1}}));
		
		addBasicsForSlowSpeed();
		addThreeTileHighJumps();
		addFourTileHighJumps();
	}
}
