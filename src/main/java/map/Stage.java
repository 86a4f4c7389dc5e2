package map;

public class Stage {
	
	// name of the maps' XML files to be loaded from assets
	public final String[] maps;

	
	/**
	 * The caller's array is kept itself, so later changes to it show through.
	 */
	public Stage(String[] maps) {
		
		this.maps = maps;
	}
}
