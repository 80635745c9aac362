/*
 * Stores notification entries in GameData.notifications, one per name and kind. addOrUpdate finds
 * an existing entry with findByName or creates one, fills its fields by kind, posts new entries to
 * ChatSync and refreshes the notification display. notifyUser later clears the pending flag and
 * builds the dialog text and action list for the entry's kind. Kind 2 entries may open the chat
 * screen instead of a dialog.
 */
package unnamed;

import com.silvershield.onepiece.ObjectList;

// Purpose: Holds a message or buddy notification entry.
public final class SocialEntry {
	// Core members
	public String name;
	public short iconId;
	public byte state;
	public short rank;
	public short minLevel;
	public short maxLevel;
	public short score;
	
	// Derived members
	public byte badge;
	public boolean pending;
	public boolean online;
	public byte kind;
	public int timeout;
	public int groupId;
	public String title;
	private int extra;
	private String label;
	public int flags;
	public int uid;
	public int posX;
	public int posY;
	public int zOrder;
	public byte sortKey;
	public int count;
	public byte prevState;
	
	public SocialEntry(int uniqueId) {
		state = 0;
		pending = false;
		// prevState and zOrder start at -1, while the other numeric fields start at 0.
		prevState = -1;
		online = false;
		timeout = 0;
		uid = uniqueId;
		zOrder = -1;
	}
	
	// Set a buddy/group's info
	public final void setInfo(String name, short iconId, byte state, byte rank) {
		// Copy the values
		this.name = name;
		this.iconId = iconId;
		this.state = state;
		// The byte rank is widened into the short field.
		this.rank = rank;
	}
	
	public final void setCoords(int x, int y, int zOrder) {
		this.posX = x;
		this.posY = y;
		this.zOrder = zOrder;
	}
	
	public static void addOrUpdate(int uniqueId, byte type, String name, String message, int extra) {
		SocialEntry entry;
		boolean added;
		StringBuffer sb;

		added = false;

		// When an entry with this name and type already exists, it is updated in place and not
		// posted again.
		entry = findByName(name, type);
		if (entry == null) {
			entry = new SocialEntry(uniqueId);
			added = true;
		}
		entry.kind = type;
		entry.name = name;
		entry.pending = true;
		entry.title = message;
		entry.extra = extra;

		if (entry.kind == 0) {
			entry.badge = 1;
			if (added == true) {
				ChatSync.post(entry);
			}
		} else if (entry.kind == 1) {
			entry.badge = 2;
			if (added == true) {
				ChatSync.post(entry);
			}
		} else if (entry.kind == 2) {
			entry.badge = 0;
			entry.pending = false;
			
			// Kind 2 is marked pending, and posted when new, only if the sender is not
			// Strings.systemSender and the message is not empty.
			if (name.compareTo(Strings.systemSender) != 0) {
				if (message.length() > 0) {
					if (added == true) {
						ChatSync.post(entry);
					}
					entry.pending = true;
				}
			}
		} else if (entry.kind == 3) {
			entry.badge = 3;
			if (added == true) {
				ChatSync.post(entry);
			}
		} else if (entry.kind == 4) {
			entry.badge = 4;
			if (added == true) {
				ChatSync.post(entry);
			}
		} else if (entry.kind == 5) {
			entry.badge = 2;
			
			// The label shown by notifyUser is the name followed by the message. The title is the
			// name, cut to its first 15 characters when it is longer than 16; a name of exactly 16
			// is kept whole. The name field becomes Strings.broadcastSender, so a later call with
			// the same name finds nothing under it and creates a separate entry.
			sb = new StringBuffer(name);
			sb.append(message);
			entry.label = sb.toString();
			entry.title = name;
			if (entry.title.length() > 16) {
				entry.title = entry.title.substring(0, 15);
			}
			entry.name = Strings.broadcastSender;
			if (added == true) {
				ChatSync.post(entry);
			}
		} else if (entry.kind == 6) {
			entry.badge = 5;
			if (added == true) {
				ChatSync.post(entry);
			}
		}

		// Kinds outside 0 to 6 are still stored when new, with badge 0, but they are not posted.
		if (added == true) {
			GameData.notifications.addElement(entry);
		}
		
		Battle.refreshNotifications();
	}
	
	public static SocialEntry findById(int uid, ObjectList elems) {
		SocialEntry e;
		
		// A linear search that returns the first entry with a matching uid, or null.
		for (int i = 0; i < elems.size(); i++) {
			e = (SocialEntry)elems.elementAt(i);
			if (e.uid == uid) {
				return e;
			}
		}
		
		return null;
	}
	
	// Shows the dialog for this entry
	public final void notifyUser() {
		final int PM = 0;
		final int MESSAGE = 1;
		final int BUDDY = 2;
		final int COMBAT = 3;
		final int LEVEL_UP = 4;
		final int BROADCAST = 5;
		final int DROP = 6;
		
		ObjectList cs;
		String s;
		StringBuffer sb;
		
		// pending is cleared and the display refreshed before the kind is checked, so even kinds
		// that show no dialog lose their pending mark.
		if (pending == true) {
			pending = false;
		}
		
		Battle.refreshNotifications();
		
		// Create the menu data
		cs = new ObjectList();
		s = "";
		
		if (kind == PM) {
			cs.addElement(Client.commands.privateMessageAction);
			cs.addElement(Client.commands.dismissAction);
			sb = new StringBuffer();
			sb.append(name);
			sb.append(" ");
			sb.append(Strings.privateMessageText);
			s = sb.toString();
		} else if (kind == MESSAGE) {
			cs.addElement(Client.commands.systemMessageAction);
			cs.addElement(Client.commands.dismissAction);
			sb = new StringBuffer();
			sb.append(name);
			sb.append(Strings.systemMessageText);
			s = sb.toString();
		} else if (kind == BUDDY) {
			// No dialog appears while the chat screen is open. In touch mode, or when the sender
			// is the system sender, the chat screen opens with a way back to the current screen.
			if (Client.currentScreen == Client.chatScreen) {
				return;
			}
			if (Client.touchMode == false && name.compareTo(Strings.systemSender) != 0) {
				cs.addElement(Client.commands.buddyAction);
				cs.addElement(Client.commands.dismissAction);
				sb = new StringBuffer();
				sb.append(Strings.buddyPrefix);
				sb.append(" ");
				sb.append(name);
				s = sb.toString();
			} else {
				Client.chatScreen.open(name, "", "", (byte)0, true);
				Client.chatScreen.setReturnScreen(Client.currentScreen);
				return;
			}
		} else if (kind == COMBAT) {
			cs.addElement(Resources.infoAction);
			cs.addElement(Client.commands.profileAction);
			cs.addElement(Client.commands.dismissAction);
			// Example: name X and extra 42 give the text "X <progressText> <valuePrefix>42.".
			sb = new StringBuffer();
			sb.append(name);
			sb.append(" ");
			sb.append(Strings.progressText);
			sb.append(" ");
			sb.append(Strings.valuePrefix);
			sb.append(extra);
			sb.append(".");
			s = sb.toString();
		} else if (kind == LEVEL_UP) {
			cs.addElement(Client.commands.noticeAction);
			cs.addElement(Client.commands.dismissAction);
			sb = new StringBuffer();
			sb.append(name);
			sb.append(" ");
			sb.append(Strings.noticeText);
			s = sb.toString();
		} else if (kind == BROADCAST) {
			cs.addElement(Client.commands.broadcastAction);
			cs.addElement(Client.commands.dismissAction);
			s = label;
		} else if (kind == DROP) {
			cs.addElement(Client.commands.alertAction);
			cs.addElement(Client.commands.dismissAction);
			sb = new StringBuffer();
			sb.append(name);
			sb.append(Strings.alertText);
			s = sb.toString();
		} else {
			return;
		}
		
		Client.showDialog(s, cs, true);
	}
	
	public static SocialEntry findByName(String name, byte kind) {
		SocialEntry e;
		int i;
		// Check for an existing entry
		for (i = 0; i < GameData.notifications.size(); i++) {
			e = (SocialEntry)GameData.notifications.elementAt(i);
			// The lookup matches on both the exact name and the kind, so the same name can have
			// one entry of each kind.
			if (e.name.compareTo(name) == 0 && e.kind == kind) {
				return e;
			}
		}
		return null;
	}
	
	public static String typeLabel(byte type) {
		// Types 0, 1 and 2 get their own labels, and every other type gets Strings.otherLabel.
		if (type == 0) {
			return Strings.privateLabel;
		} else if (type == 1) {
			return Strings.messageLabel;
		} else if (type == 2) {
			return Strings.buddyLabel;
		} else {
			return Strings.otherLabel;
		}
	}
}
