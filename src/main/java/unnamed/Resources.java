package unnamed;

// Purpose: Holds shared commands.
public final class Resources {
	/**
	 * One shared instance, created when the class loads.
	 */
	public static Command infoAction = new Command(Strings.infoLabel);
}
