package ai.stencils;

public class LinkStencil {
	/* - = Void
	1 = Top wall + Void elsewhere
	2 = Top & Bot Walls + Void elsewhere
	3 = Top, Left & Bot Walls + Void elsewhere
	4 = Top, Right & Bot Walls + Void elsewhere
	5 = Top, Left, Right & Bot Walls + Void elsewhere
	6 = Left Wall + Void elsewhere
	7 = Right Wall + Void elsewhere
	8 = Starting Position
	9 = Ground near center */
	public final int[][] stencil;
	public final float xThreshold;
	public final float yThreshold;
	public final int height;
	public final int width;
	
	/* Offsets relative to (0, 0); used to determine if and what stencils to use */
	public int offsetX;
	public int offsetY;
	
	/**
	 * By default xThreshold is 1 and yThreshold is 0.
	 */
	public LinkStencil(int[][] stencil) {
		this(1f, 0f, stencil);
	}
	
	// stencil has to be a matrix
	public LinkStencil(float xThreshold, float yThreshold, int[][] stencil) {
		this.stencil = stencil;
		this.xThreshold = xThreshold;
		this.yThreshold = yThreshold;
		this.height = stencil.length;
		this.width = stencil[0].length;
		
		boolean _break = false;
		for (int i = 0; i < stencil.length; i++) {
			for (int j = 0; j < stencil[0].length; j++) {
				if (stencil[i][j] == 8) {
					offsetX = j;
					offsetY = i;
					_break = true;
				}
			}
		}
		
		if (!_break) {
			throw new IllegalArgumentException();
		}
	}
}
