/*
 * Fixed table of three stages, each listing the map XML files it loads: two stages have six maps
 * and one has a single map.
 */
package map;

public class StageList {
	
	public static final Stage[] list = {
			
			new Stage( new String[] {"jungle-00-00.xml", "jungle-00-01.xml", "jungle-00-02.xml", "jungle-00-03.xml", "jungle-00-04.xml", "jungle-00-05.xml"} ),
			new Stage( new String[] {"jungle-01-00.xml", "jungle-01-01.xml", "jungle-01-02.xml", "jungle-01-03.xml", "jungle-01-04.xml", "jungle-01-05.xml"} ),
			new Stage( new String[] {"jungle-02-00.xml"} )
			
	};

}
