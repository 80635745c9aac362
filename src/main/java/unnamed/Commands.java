/*
 * Creates one labelled Command per notification kind from Strings. Some kinds share a label:
 * private messages and broadcasts both use the reply label, and notices and alerts both use the
 * view label.
 */
package unnamed;

// Purpose: Holds the commands the notification dialogs offer.
public final class Commands {
	public Command privateMessageAction = new Command(Strings.replyLabel);
	public Command dismissAction = new Command(Strings.dismissLabel);
	public Command systemMessageAction = new Command(Strings.readLabel);
	public Command buddyAction = new Command(Strings.chatLabel);
	public Command profileAction = new Command(Strings.profileLabel);
	public Command noticeAction = new Command(Strings.viewLabel);
	public Command broadcastAction = new Command(Strings.replyLabel);
	public Command alertAction = new Command(Strings.viewLabel);
}
