package unnamed;

import com.silvershield.onepiece.ObjectList;

// Purpose: Holds the buddies, notifications and ignored ids the server sent.
public final class GameData {
	public static ObjectList buddies = new ObjectList();
	public static ObjectList notifications = new ObjectList();
	/**
	 * Each IGNORE line replaces the whole array.
	 */
	public static short[] ignoredIds = new short[0];
}
