package unnamed;

import com.silvershield.onepiece.GameGraphics;

// Purpose: A line of text in a list.
public final class ListItem {
	public String text;
	
	public ListItem(String text) {
		this.text = text;
	}
	
	public final void draw(GameGraphics g, int x, int y, int align, boolean selected) {
		// Always drawn in the default name colour.
		Drawing.drawText(g, text, x, y, align, 5);
	}
}
