package unnamed;

// Purpose: Holds the game mode the server set (3: NPCs head for the player, 4: everyone on mounts).
public final class GameSession {
	/**
	 * Set by the MODE line; 0 until the server sends one.
	 */
	public static int mode;
}
