/*
 * Public static texts the client shows, grouped as greetings, sender names, message wording,
 * notification labels and menu action labels.
 */
package unnamed;

// Purpose: Holds the texts the client shows.
public final class Strings {
	/**
	 * Ann says this text when fire is pressed on her in NpcMonsterTest.
	 */
	public static String greetingText = "Welcome, traveller!";
	public static String farewellText = "Farewell, safe travels.";
	/**
	 * A buddy note from this sender is not pending, as SocialEntryTest expects.
	 */
	public static String systemSender = "System";
	public static String broadcastSender = "Broadcast";
	/**
	 * Follows the sender and a space, so a private note from Tom reads "Tom sent you a private
	 * message.".
	 */
	public static String privateMessageText = "sent you a private message.";
	// systemMessageText and alertText follow the name directly.
	public static String systemMessageText = ": you have a new message.";
	public static String alertText = " found a rare item!";
	public static String buddyPrefix = "Message from your buddy";
	public static String progressText = "won a battle.";
	public static String valuePrefix = "Score: ";
	public static String noticeText = "reached a new level.";
	/**
	 * Labels go in front of the sender in list items: kind 0 gives "Private Tom", kind 1 "Message
	 * Ann", kind 4 "Other Bob".
	 */
	public static String privateLabel = "Private";
	public static String messageLabel = "Message";
	public static String buddyLabel = "Buddy";
	public static String otherLabel = "Other";
	public static String messageListTitle = "Messages";
	public static String replyLabel = "Reply";
	public static String dismissLabel = "Dismiss";
	public static String readLabel = "Read";
	public static String chatLabel = "Chat";
	public static String profileLabel = "Profile";
	public static String viewLabel = "View";
	public static String infoLabel = "Info";
}
