package unnamed;

import com.silvershield.onepiece.GameGraphics;
import com.silvershield.onepiece.GameImage;

// Purpose: Holds the palette and shared images, and draws text and highlights.
public final class Drawing {
	// 0 the player's pet name, 1 background, 2 path, 3 wall, 4 separator and buddy name,
	// 5 default name, 6 ignored name and list frame, 7 highlight.
	public static int[] colors = { 0xFFE040, 0x284828, 0xA08858, 0x505058, 0x60C0FF, 0xFFFFFF, 0xFF5050, 0x305080 };
	/**
	 * Loaded when the class is first used; a missing file falls back as Images.get does.
	 */
	public static GameImage shadowImage = Images.get((short)1, Images.spritePack, (short)1).image;
	public static ImageHolder ghostSprite = Images.get((short)2, Images.spritePack, (short)2);
	
	static {
		// The ghost sheet holds two frames stacked vertically, each half its height.
		ghostSprite.frameCount = 2;
		ghostSprite.frameHeight = ghostSprite.image.data.getHeight() / 2;
	}
	
	// align 0 left, 1 right, 2 centre; y is the top of the text.
	public static void drawText(GameGraphics g, String text, int x, int y, int align, int colorIndex) {
		// Anchors: 20 is top-left, 24 top-right, 17 top-centre.
		g.setColor(colors[colorIndex]);
		if (align == 0) {
			g.drawString(text, x, y, 20);
		} else if (align == 1) {
			g.drawString(text, x, y, 24);
		} else {
			g.drawString(text, x, y, 17);
		}
	}
	
	public static void drawHighlight(GameGraphics g, int x, int y, int w, int h) {
		g.setColor(colors[7]);
		g.fillRect(x, y, w, h);
	}
}
