/*
 * Shows a titled list of ListItem entries inside a scrolling view held by a ScrollModel, which
 * stores the offset, selection and row layout. render draws separators, a selection highlight and
 * only the rows near the visible window, shifted up by the scroll offset. tick and handleKeys pass
 * through to the model before the base Widget.
 */
package unnamed;

import com.silvershield.onepiece.GameGraphics;
import com.silvershield.onepiece.ObjectList;

// Purpose: Shows a scrollable list of entries.
public final class ScrollList extends Widget {
	private ScrollModel scroll;
	
	public ScrollList(String title, ObjectList items) {
		super();
		
		scroll = new ScrollModel();

		this.title = title;
		rowHeight = Client.rowHeight;
		if (Client.touchMode == true) {
			rowHeight = 32;
		}
		
		scroll.x = left;
		scroll.width = width;
		scroll.height = height - buttonHeight * 3;
		scroll.rowHeight = rowHeight;
		scroll.y = top;
		scroll.originY = scroll.y;
		
		scroll.setItems(items);
		if (Client.touchMode == true) {
			// In touch mode the list starts with no selection, and in key mode it starts on the
			// first row.
			scroll.selected = -1;
		} else {
			scroll.selected = 0;
		}
		
		frameStyle = 6;
	}
	
	public final void resetScroll() {
		if (Client.touchMode == true) {
			scroll.selected = -1;
		} else {
			scroll.selected = 0;
		}
		scroll.targetOffset = 0;
		scroll.offset = 0;
		// The list is reloaded from Client.messageStore, not from the list given to the
		// constructor.
		scroll.setItems(Client.messageStore.getEntries());
	}
	
	public final void render(GameGraphics g) {
		int start;
		int end;
		ListItem l;
		
		Client.drawBackground(g);
		
		g.setClip(left - 1, top + 1, width + 2, height - 1 - buttonHeight - 1);
		g.translate(0, -scroll.offset);
		// Separators are drawn between rows, so a list of n items gets n - 1 of them.
		for (int i = 0; i < scroll.items.size() - 1; i++) {
			g.setColor(Drawing.colors[4]);
			g.fillRect(scroll.x + 8,
				scroll.y + 3 + scroll.rowHeight + i * scroll.rowHeight - 1,
				scroll.width - 16, 2);
			g.fillRect(scroll.x + 8 + 1,
				scroll.y + 3 + scroll.rowHeight + i * scroll.rowHeight - 2,
				scroll.width - 16 - 2, 4);
		}
		
		// Only about one screen of rows is drawn. Example: with offset 100, rowHeight 20,
		// visibleRows 5 and 30 items, rows 4 to 10 are drawn. With 8 items the end clamps to 8 and
		// the start moves back to 1.
		start = scroll.offset / scroll.rowHeight - 1;
		if (start < 0) {
			start = 0;
		}
		end = start + scroll.visibleRows + 2;
		if (end > scroll.items.size()) {
			end = scroll.items.size();
			start = end - scroll.visibleRows - 2;
			if (start < 0) {
				start = 0;
			}
		}

		if (Input.isActive((byte)1) == true) {
			if (scroll.selected >= 0) {
				// In touch mode the highlight appears only after a press.
				if (Client.touchMode == false || scroll.pressCount > 0) {
					Drawing.drawHighlight(g,
						scroll.x + 10,
						scroll.y + 7 + scroll.selected * scroll.rowHeight,
						scroll.width - 20, scroll.rowHeight - 8);
				}
			}
		}
		
		for (int i = start; i < end; i++) {
			l = (ListItem)scroll.items.elementAt(i);
			l.draw(g,
				scroll.x + scroll.width / 2,
				scroll.y + 4 + scroll.rowHeight / 4 + i * scroll.rowHeight,
				2, false
			);
		}
		
		super.render(g);
	}
	
	public final void tick() {
		scroll.update();
		
		super.tick();
	}
	
	public final void handleKeys() {
		// Keys 0 and 2 reset the active input and are then cleared, so they are not handled again.
		if (Client.isKeyPressed(0) == true || Client.isKeyPressed(2) == true) {
			Input.setActive((byte)0);
			Client.clearKey(0);
			Client.clearKey(2);
		}
		scroll.handleInput();
		
		super.handleKeys();
	}
	
	public final void onOpen() {
		super.onOpen();
	}
}
