/*
 * Keeps a mount's position and facing for its owner and draws it from a sheet split into three
 * equal rows. Row 0 is the base, the owner's body lifted 10 pixels is the rider, row 1 is the top
 * layer, and row 2 adds effects only while the owner moves. Drawing the base, rider and top in
 * that order puts the rider between the two mount layers.
 */
package unnamed;

import com.silvershield.onepiece.GameGraphics;

// Purpose: A mount and its rider, drawn in layers from a sheet of 3 rows.
public final class Mount extends Actor {
	public short ownerId;
	private Creature owner;
	
	public Mount(Creature owner, short imageId) {
		this.owner = owner;
		ownerId = owner.entityId;
		this.imageId = imageId;
		x = owner.x;
		y = owner.y;
		direction = owner.direction;
	}
	
	public final void drawBase(GameGraphics g) {
		drawRow(g, 0);
	}
	
	public final void drawRider(GameGraphics g) {
		owner.drawBodyAt(g, x, y - 10);
	}
	
	public final void drawTop(GameGraphics g) {
		drawRow(g, 1);
	}
	
	public final void drawEffects(GameGraphics g) {
		if (owner.velocityX != 0 || owner.velocityY != 0) {
			drawRow(g, 2);
		}
	}
	
	private void drawRow(GameGraphics g, int row) {
		ImageHolder img;
		int h;
		
		img = Images.get(imageId, Images.spritePack, (short)1000);
		// A sheet 90 pixels tall gives rows of 30, so row 2 starts at y 60.
		h = img.image.data.getHeight() / 3;
		// Anchor 33 is HCENTER plus BOTTOM, so x,y is the bottom centre; facing right mirrors the
		// row.
		g.drawRegion(img.image, 0, row * h, img.width, h, direction == 2 ? 2 : 0, x, y, 33);
	}
}
