/*
 * Holds one shared Player, created on first access and loaded through its reader before it is
 * returned.
 */
package player;

public class CurrentPlayer {
	private static Player player = null;

	public static Player getPlayer() {
		if(player == null) {
			player = new Player();
			player.reader.read();
		}
		return(player);
	}
}
