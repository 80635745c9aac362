/*
 * Fills a conversation screen. open sets the title and text and collects the title of every
 * notification whose name exactly equals the given name. render draws the text, then those titles
 * one row apart, then the base widget on top.
 */
package unnamed;

import com.silvershield.onepiece.GameGraphics;
import com.silvershield.onepiece.ObjectList;

// Purpose: Shows a conversation: the sender's name, a text and the sender's messages.
public final class ChatScreen extends Widget {
	private String text;
	private ObjectList messages = new ObjectList();
	
	public final void open(String name, String text, String input, byte channel, boolean focus) {
		SocialEntry e;
		
		title = name;
		this.text = text;
		messages.removeAllElements();
		for (int i = 0; i < GameData.notifications.size(); i++) {
			e = (SocialEntry)GameData.notifications.elementAt(i);
			if (e.name.compareTo(name) == 0) {
				messages.addElement(e.title);
			}
		}
	}
	
	public final void render(GameGraphics g) {
		Client.drawBackground(g);
		Drawing.drawText(g, text, left + 4, top + 4, 0, 5);
		for (int i = 0; i < messages.size(); i++) {
			// Titles start 24 pixels below the top, one rowHeight apart.
			Drawing.drawText(g, (String)messages.elementAt(i), left + 4, top + 24 + i * rowHeight, 0, 4);
		}
		super.render(g);
	}
}
