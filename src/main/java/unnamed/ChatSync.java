package unnamed;

// Purpose: Posts notifications to the message list.
public final class ChatSync {
	public static void post(SocialEntry entry) {
		StringBuffer sb;
		
		// Adds a line of the type label, a space and the name.
		sb = new StringBuffer(SocialEntry.typeLabel(entry.kind));
		sb.append(" ");
		sb.append(entry.name);
		Client.messageStore.getEntries().addElement(new ListItem(sb.toString()));
	}
}
