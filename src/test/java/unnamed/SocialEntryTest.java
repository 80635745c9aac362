/*
 * Tests how NOTE lines become notifications. It covers pending entries and their list items, the
 * label for each kind, and updating a repeated sender in place. It also checks which buddy notes
 * are not pending, how a broadcast sender is shortened, and what notifyUser shows, whether a
 * dialog or the chat screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class SocialEntryTest extends WorldTest {
	/**
	 * Returns the newest entry in GameData.notifications after handling the line.
	 */
	static SocialEntry note(String line) {
		handle(line);
		return (SocialEntry)GameData.notifications.lastElement();
	}
	
	/**
	 * The text of the i-th item in the message store's list.
	 */
	static String item(int i) {
		return ((ListItem)Client.messageStore.getEntries().elementAt(i)).text;
	}
	
	@Test
	public void noteBecomesAPendingItemAndTheNotificationKeyShowsItsDialog() {
		assertTrue(note("NOTE 7 0 0 Tom Hello there").pending);
		assertEquals("Private Tom", item(0));
		assertEquals(1, Battle.pendingCount);
		// Key 7 opens a dialog for the pending note, offering the private message and dismiss
		// commands, and sets pendingCount back to 0.
		press(7);
		Dialog d = (Dialog)Client.currentScreen;
		assertEquals("Tom sent you a private message.", d.text);
		assertEquals(Arrays.asList(Client.commands.privateMessageAction, Client.commands.dismissAction), d.commands);
		assertEquals(0, Battle.pendingCount);
	}
	
	@Test
	public void repeatedNotesUpdateInPlaceAndKindsAboveTwoShareALabel() {
		note("NOTE 7 1 0 Ann");
		// A second kind-1 note from Ann keeps uid 7, so the entry is updated rather than added.
		// Kind 4 falls under the shared "Other" label.
		assertEquals(7, note("NOTE 8 1 0 Ann").uid);
		note("NOTE 9 4 0 Bob");
		assertEquals(2, GameData.notifications.size());
		assertEquals("Message Ann Other Bob", item(0) + " " + item(1));
	}
	
	@Test
	public void buddyNoteFromTheSystemOrWithoutMessageIsNotPending() {
		// Notes from System, or with no message, are not pending. Only Bob's adds an item and
		// raises the count.
		assertFalse(note("NOTE 1 2 0 System hi").pending);
		assertFalse(note("NOTE 2 2 0 Ann").pending);
		assertTrue(note("NOTE 3 2 0 Bob hi").pending);
		assertEquals(1, Client.messageStore.getEntries().size());
		assertEquals(1, Battle.pendingCount);
	}
	
	@Test
	public void broadcastCutsALongSenderToFifteenAndShowsTheWholeLine() {
		// A 20-character sender becomes a 15-character title, while a 16-character one is kept
		// whole. The dialog still shows the full name, with the space before the colon dropped.
		SocialEntry e = note("NOTE 1 5 0 ABCDEFGHIJKLMNOPQRST : hi all");
		assertEquals("ABCDEFGHIJKLMNO", e.title);
		e.notifyUser();
		assertEquals("ABCDEFGHIJKLMNOPQRST: hi all", ((Dialog)Client.currentScreen).text);
		assertEquals("ABCDEFGHIJKLMNOP", note("NOTE 2 5 0 ABCDEFGHIJKLMNOP x").title);
	}
	
	@Test
	public void buddyNoteOnTheChatScreenIsOnlyReadAndInTouchModeOpensIt() {
		SocialEntry e = note("NOTE 1 2 0 Ann hi");
		Widget world = Client.currentScreen;
		Client.currentScreen = Client.chatScreen;
		// On the chat screen the note is only marked read and the screen stays the same.
		e.notifyUser();
		assertFalse(e.pending);
		assertSame(Client.chatScreen, Client.currentScreen);
		Client.currentScreen = world;
		// In touch mode the same note opens chat titled with the sender, and chat returns to the
		// world screen.
		Client.touchMode = true;
		e.notifyUser();
		assertSame(Client.chatScreen, Client.currentScreen);
		assertEquals("Ann", Client.chatScreen.title);
		assertSame(world, Client.chatScreen.returnScreen);
	}
}
