package unnamed;

import com.silvershield.onepiece.ObjectList;

// Purpose: The rows, selection and scroll offset of a list.
public final class ScrollModel {
	public int x;
	public int y;
	public int width;
	public int height;
	public int rowHeight;
	// The list's top on the screen, where the pointer's row is measured from
	public int originY;
	public int selected;
	public int offset;
	public int targetOffset;
	public int visibleRows;
	// Frames the pointer has been held on a row; 0 once released
	public int pressCount;
	public ObjectList items;
	
	public final void setItems(ObjectList list) {
		items = list;
		// rowHeight must be set first, or this divides by zero.
		visibleRows = height / rowHeight;
	}
	
	public final void update() {
		int d;
		
		d = targetOffset - offset;
		// Moves half the gap a tick, rounded away from zero so it always lands: a gap of 5 moves
		// 3, then 1, then 1.
		offset += d / 2 + d % 2;
	}
	
	public final void handleInput() {
		int row;
		
		if (Client.isKeyPressed(3) == true) {
			Client.clearKey(3);
			if (selected > 0) {
				selected--;
			}
			Input.setActive((byte)1);
		}
		if (Client.isKeyPressed(4) == true) {
			Client.clearKey(4);
			if (selected < items.size() - 1) {
				selected++;
			}
			Input.setActive((byte)1);
		}
		if (Client.touchMode == true) {
			if (Client.pointerDown == true) {
				// The pointer's row counts from originY plus the scroll offset.
				row = (Client.pointerY - originY + offset) / rowHeight;
				// Only inside the list box and on an existing row.
				if (Client.pointerX >= x && Client.pointerX < x + width && Client.pointerY >= originY
					&& Client.pointerY < originY + height && row < items.size())
				{
					selected = row;
					pressCount++;
					Input.setActive((byte)1);
				}
			} else {
				pressCount = 0;
			}
		}
		// Keep the selected row in view
		if (selected >= 0 && selected * rowHeight < targetOffset) {
			targetOffset = selected * rowHeight;
		}
		// Scrolls so the row's bottom edge meets the view's bottom.
		if (selected >= 0 && (selected + 1) * rowHeight > targetOffset + height) {
			targetOffset = (selected + 1) * rowHeight - height;
		}
	}
}
