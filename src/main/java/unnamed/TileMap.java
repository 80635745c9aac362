package unnamed;

// Purpose: The 16x16-pixel tiles of the map, one digit a tile.
public final class TileMap {
	private boolean locked;
	private String[] rows;
	
	public TileMap(boolean locked, String[] rows) {
		this.locked = locked;
		this.rows = rows;
	}
	
	// x,y in pixels; outside the map is 1.
	public final int getTile(int x, int y) {
		if (x < 0 || y < 0 || y / 16 >= rows.length || x / 16 >= rows[y / 16].length()) {
			return 1;
		}
		// The digit is the tile value: pixel 40,20 reads row 1, column 2, and a '3' there gives 3.
		return rows[y / 16].charAt(x / 16) - '0';
	}
	
	// A locked map lets no action reach a target.
	public final boolean isLocked() {
		return locked;
	}
}
