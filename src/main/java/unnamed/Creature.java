package unnamed;

import com.silvershield.onepiece.GameGraphics;
import com.silvershield.onepiece.GameImage;
import com.silvershield.onepiece.ObjectList;

// Purpose: A named figure on the map: the player, and the base of every NPC.
public class Creature extends Actor {
	public static ObjectList all = new ObjectList();
	/**
	 * Loaded when the class is first used.
	 */
	public static GameImage corpseImage = Images.get((short)3, Images.spritePack, (short)3).image;
	public String name;
	public int heightOffset;
	public boolean followed;
	public int mountState;
	public Mount mount;
	
	public Creature() {
		// Creating a creature is enough to have it updated and drawn.
		all.addElement(this);
	}
	
	public static Creature find(int id, byte type) {
		Creature c;
		
		for (int i = 0; i < all.size(); i++) {
			c = (Creature)all.elementAt(i);
			// Both id and type must match; Network's lookup checks the id only.
			if (c.entityId == id && c.entityType == type) {
				return c;
			}
		}
		return null;
	}
	
	public static int distance(int x1, int y1, int x2, int y2) {
		// Doubles keep the squares from overflowing; the result is truncated, e.g. points 3,4
		// apart give 5.
		return (int)Math.sqrt((double)(x1 - x2) * (x1 - x2) + (double)(y1 - y2) * (y1 - y2));
	}
	
	public static boolean hasValidPosition(Creature c) {
		return isWalkable(c.x, c.y);
	}
	
	// The four corners of the w x h box standing on x,y.
	public static boolean isFree(int x, int y, int w, int h) {
		// x is the centre of the feet and y their bottom.
		return isWalkable(x - w / 2, y) && isWalkable(x + w / 2, y)
			&& isWalkable(x - w / 2, y - h) && isWalkable(x + w / 2, y - h);
	}
	
	// Tiles 0 and 2 can be walked on.
	private static boolean isWalkable(int x, int y) {
		int t;
		
		t = Client.map.getTile(x, y);
		return t == 0 || t == 2;
	}
	
	public final boolean isTarget(Creature c) {
		return target == c;
	}
	
	public final void clearTarget() {
		target = null;
	}
	
	public final void performAction(int action) {
		// target must be set, or this throws NullPointerException.
		Network.getInstance().sendAction(target.entityId, action);
	}
	
	// Moves by the velocity worked out last tick, so a subclass can stop it first.
	public void update() {
		x += velocityX;
		y += velocityY;
		// While mounted, no new velocity is worked out, so the last one is kept.
		if (mountState == 0) {
			updatePosition();
		}
	}
	
	public void draw(GameGraphics g) {
		drawBodyAt(g, x, y - elevation);
		// The name sits 12 pixels above the frame.
		Drawing.drawText(g, name, x, y - elevation - frameHeight - 12, 2, 5);
	}
	
	public final void drawBodyAt(GameGraphics g, int x, int y) {
		ImageHolder img;
		
		img = Images.get(imageId, Images.spritePack, (short)1000);
		// Anchor 33 is bottom plus horizontal centre, so x,y is the feet.
		g.drawRegion(img.image, 0, 0, frameWidth, frameHeight, transform, x, y, 33);
	}
}
