package unnamed;

// Purpose: A command a dialog offers.
public final class Command {
	/**
	 * The text a dialog shows for this command.
	 */
	public String label;
	
	public Command(String label) {
		this.label = label;
	}
}
