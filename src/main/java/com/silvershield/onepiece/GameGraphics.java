/*
 * Adapts a Graphics2D to anchor-based drawing: drawImage, drawRegion and drawString first move the
 * given point by the anchor bits to the box's top-left corner, then call Graphics2D. translate
 * keeps a running total of its offsets so that reset can undo them in one call and clear the clip.
 */
package com.silvershield.onepiece;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

// Purpose: Draws with anchors (HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32; 0 is
// top-left) over java.awt. Transform 2 mirrors the image.
public final class GameGraphics {
	private Graphics2D g;
	private int translateX;
	private int translateY;
	
	public GameGraphics(Graphics2D g) {
		this.g = g;
	}
	
	public final void drawImage(GameImage image, int x, int y, int anchor) {
		drawRegion(image, 0, 0, image.data.getWidth(), image.data.getHeight(), 0, x, y, anchor);
	}
	
	public final void drawRegion(GameImage image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
		x = anchorX(x, w, anchor);
		y = anchorY(y, h, anchor);
		// Swapping the destination x corners makes Graphics2D draw the source region flipped left
		// to right.
		if (transform == 2) {
			g.drawImage(image.data, x + w, y, x, y + h, sx, sy, sx + w, sy + h, null);
		} else {
			g.drawImage(image.data, x, y, x + w, y + h, sx, sy, sx + w, sy + h, null);
		}
	}
	
	public final void drawString(String s, int x, int y, int anchor) {
		FontMetrics m;
		
		m = g.getFontMetrics();
		// Graphics2D.drawString takes the baseline, so the anchored top edge is moved down by the
		// font's ascent.
		g.drawString(s, anchorX(x, m.stringWidth(s), anchor), anchorY(y, m.getHeight(), anchor) + m.getAscent());
	}
	
	public final void setClip(int x, int y, int w, int h) {
		g.setClip(x, y, w, h);
	}
	
	public final void translate(int x, int y) {
		g.translate(x, y);
		translateX += x;
		translateY += y;
	}
	
	public final void setColor(int rgb) {
		g.setColor(new Color(rgb));
	}
	
	public final void fillRect(int x, int y, int w, int h) {
		g.fillRect(x, y, w, h);
	}
	
	public final void reset() {
		g.translate(-translateX, -translateY);
		translateX = 0;
		translateY = 0;
		g.setClip(null);
	}
	
	/**
	 * HCENTER is tested before RIGHT, and LEFT or 0 leave x as given. Example: x 100 with width 26
	 * and HCENTER gives 87.
	 */
	private static int anchorX(int x, int w, int anchor) {
		if ((anchor & 1) != 0) {
			return x - w / 2;
		}
		if ((anchor & 8) != 0) {
			return x - w;
		}
		return x;
	}
	
	private static int anchorY(int y, int h, int anchor) {
		if ((anchor & 2) != 0) {
			return y - h / 2;
		}
		if ((anchor & 32) != 0) {
			return y - h;
		}
		return y;
	}
}
