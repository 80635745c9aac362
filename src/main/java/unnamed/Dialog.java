/*
 * Draws the text and each command's label, highlighting the current choice. handleKeys moves the
 * choice up and down within the command list and returns to returnScreen on fire, then passes the
 * keys to the base widget.
 */
package unnamed;

import com.silvershield.onepiece.GameGraphics;
import com.silvershield.onepiece.ObjectList;

// Purpose: Shows a text and its commands; up/down choose, fire or back closes it.
public final class Dialog extends Widget {
	public String text;
	public ObjectList commands;
	private int choice;
	
	public Dialog(String text, ObjectList commands) {
		super();
		this.text = text;
		this.commands = commands;
	}
	
	public final void render(GameGraphics g) {
		Command c;
		
		Client.drawBackground(g);
		Drawing.drawText(g, text, left + 4, top + 8, 0, 5);
		for (int i = 0; i < commands.size(); i++) {
			c = (Command)commands.elementAt(i);
			if (i == choice) {
				Drawing.drawHighlight(g, left + 8, top + 40 + i * rowHeight, width - 16, rowHeight);
			}
			// Labels are centred at x 120, the middle of the 240-pixel screen.
			Drawing.drawText(g, c.label, 120, top + 43 + i * rowHeight, 2, 5);
		}
		super.render(g);
	}
	
	public final void handleKeys() {
		if (Client.isKeyPressed(3) == true) {
			Client.clearKey(3);
			if (choice > 0) {
				choice--;
			}
		}
		if (Client.isKeyPressed(4) == true) {
			Client.clearKey(4);
			// Up and down stop at the ends; with no commands the choice stays 0.
			if (choice < commands.size() - 1) {
				choice++;
			}
		}
		if (Client.isKeyPressed(2) == true) {
			Client.clearKey(2);
			Client.currentScreen = returnScreen;
		}
		super.handleKeys();
	}
}
