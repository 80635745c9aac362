package unnamed;

import com.silvershield.onepiece.GameGraphics;

// Purpose: The base of every screen: its frame, title and the screen it returns to.
public class Widget {
	public String title;
	public int left;
	public int top;
	public int width;
	public int height;
	public int rowHeight;
	public int buttonHeight;
	// Index into Drawing.colors for the frame
	public int frameStyle;
	public Widget returnScreen;
	
	public Widget() {
		left = 4;
		top = 24;
		width = 232;
		height = 292;
		rowHeight = Client.rowHeight;
		buttonHeight = 20;
		frameStyle = 4;
	}
	
	public void render(GameGraphics g) {
		g.reset();
		g.setColor(Drawing.colors[frameStyle]);
		// The 2-pixel frame lies just outside left..left+width and top..top+height, so it never
		// paints over the inside.
		g.fillRect(left - 2, top - 2, width + 4, 2);
		g.fillRect(left - 2, top + height, width + 4, 2);
		g.fillRect(left - 2, top, 2, height);
		g.fillRect(left + width, top, 2, height);
		if (title != null) {
			Drawing.drawText(g, title, 120, 4, 2, 5);
		}
	}
	
	public void tick() {
	}
	
	// The screen's key step, called every frame.
	public void handleKeys() {
		if (Client.isKeyPressed(1) == true) {
			// Cleared before the switch so the return screen does not handle the same press again.
			Client.clearKey(1);
			Client.currentScreen = returnScreen;
		}
	}
	
	public void onOpen() {
		Input.setActive((byte)1);
	}
	
	// Shows this screen over w, which back returns to.
	public final void setReturnScreen(Widget w) {
		returnScreen = w;
		// Becomes current before onOpen runs, so onOpen already sees this screen as
		// Client.currentScreen.
		Client.currentScreen = this;
		onOpen();
	}
}
