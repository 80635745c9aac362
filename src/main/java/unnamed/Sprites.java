package unnamed;

// Purpose: The NPC animation tables, indexed [state 0 idle, 1 walking][direction 0..2][tick], each
// entry a row of the sheet below the frameCount that NpcMonster.setAnimation gives the table.
public final class Sprites {
	public static int[][][] standFrames = table(new int[] { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1 }, new int[] { 2, 2, 3, 3, 4, 4, 3, 3 });
	/**
	 * Rows here reach 7, one below the frameCount of 8 that the tests expect for this table.
	 */
	public static int[][][] pluckFrames = table(new int[] { 0, 0, 0, 0, 1, 1, 2, 2 }, new int[] { 3, 3, 4, 4, 5, 5, 6, 6, 7, 7 });
	public static int[][][] idleFrames = table(new int[] { 0, 0, 0, 0, 1, 1, 2, 2 }, new int[] { 3, 3, 4, 4, 5, 5, 6, 6 });
	public static int[][][] tweezeFrames = table(new int[] { 0, 0, 1, 1, 2, 2, 1, 1 }, new int[] { 3, 3, 4, 4, 5, 5, 6, 6 });
	public static int[][][] defaultFrames = table(new int[] { 0, 0, 0, 0, 0, 1, 1, 1 }, new int[] { 2, 2, 3, 3, 4, 4 });
	
	// The same rows serve all three directions.
	private static int[][][] table(int[] idle, int[] walk) {
		// All three direction slots hold the same array, so changing a row through one direction
		// changes all three.
		return new int[][][] { { idle, idle, idle }, { walk, walk, walk } };
	}
}
