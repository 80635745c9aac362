/*
 * Tests the message list that key 0 opens: its rows, how keys 3 and 4 move the highlight, which
 * rows are drawn after scrolling, losing focus on fire, and how touch mode highlights only a
 * pressed row.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScrollListTest extends WorldTest {
	// Whether the highlight is drawn in rows top..bottom
	static boolean highlight(int top, int bottom) {
		// Colour 7 is treated as the highlight.
		return shows(draw(Client.currentScreen::render), 7, top, bottom);
	}
	
	@Test
	public void menuShowsTheStoredMessagesAndArrowsMoveTheSelection() {
		handle("NOTE 1 0 0 Tom hi");
		handle("NOTE 2 1 0 Ann");
		press(0);
		assertTrue(shows(draw(Client.currentScreen::render), 5, 50, 70));
		// The first item is selected on opening, with its highlight at row 35. Key 4 moves it 20
		// pixels down to row 55 and key 3 moves it back.
		assertTrue(highlight(35, 35));
		press(4);
		assertTrue(highlight(55, 55));
		assertFalse(highlight(35, 35));
		press(3);
		assertTrue(highlight(35, 35));
	}
	
	@Test
	public void drawsFromOneRowAboveTheViewToTwoBelowIt() {
		// Selecting row 10 of 32-pixel rows scrolls to offset 120 with 7 rows visible: rows 2 to 10
		// are drawn. The other rows have no text, and drawing one would throw.
		Client.touchMode = true;
		for (int i = 0; i < 20; i++) {
			Client.messageStore.getEntries().addElement(new ListItem(i >= 2 && i <= 10 ? "row" : null));
		}
		press(0);
		// Eleven presses of key 4 select row 10.
		for (int i = 0; i < 11; i++) {
			press(4);
		}
		for (int i = 0; i < 10; i++) {
			Client.currentScreen.tick();
		}
		// Colour 5 near the bottom, in rows 230 to 250, shows that rows below the view are drawn.
		assertTrue(shows(draw(Client.currentScreen::render), 5, 230, 250));
	}
	
	@Test
	public void fireTakesTheFocusOffTheList() {
		press(0);
		press(2);
		// After key 2 no highlight is left anywhere on the screen.
		assertFalse(highlight(0, 319));
	}
	
	@Test
	public void inTouchModeOnlyAPressedRowIsHighlighted() {
		Client.touchMode = true;
		handle("NOTE 1 0 0 Tom hi");
		handle("NOTE 2 1 0 Ann");
		press(0);
		assertFalse(highlight(0, 319));
		// Holding the pointer at 120,66 highlights the row drawn over rows 63 to 86. Releasing it
		// clears the highlight.
		Client.pointerX = 120;
		Client.pointerY = 66;
		Client.pointerDown = true;
		Client.currentScreen.handleKeys();
		assertTrue(highlight(63, 86));
		Client.pointerDown = false;
		Client.currentScreen.handleKeys();
		assertFalse(highlight(0, 319));
	}
}
