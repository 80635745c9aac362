package unnamed;

import com.silvershield.onepiece.ObjectList;

// Purpose: Holds the list items that the message list shows.
public final class MessageStore {
	private ObjectList entries = new ObjectList();
	
	/**
	 * Returns the live list, so callers add to it directly.
	 */
	public final ObjectList getEntries() {
		return entries;
	}
}
