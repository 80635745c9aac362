package unnamed;

// Purpose: Tracks the focused area of a screen: 1 the list, 0 the buttons.
public final class Input {
	/**
	 * Shared by every screen; starts at 0, the buttons.
	 */
	private static byte active;
	
	public static boolean isActive(byte area) {
		return active == area;
	}
	
	public static void setActive(byte area) {
		active = area;
	}
}
