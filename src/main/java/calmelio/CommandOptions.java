package calmelio;

/**
 * Global options of a CVS command, the ones sent as <code>Global_option</code> requests before the
 * command itself.
 */
public class CommandOptions {
	private boolean dryRun;
	private boolean quiet;
	private boolean modifying;
	/**
	 * True means the global option -f is not sent.
	 */
	private boolean defaults = true;

	public CommandOptions() {
	}

	/** Copies all options of <code>other</code>. */
	public CommandOptions(CommandOptions other) {
		this.dryRun = other.dryRun;
		this.quiet = other.quiet;
		this.modifying = other.modifying;
		this.defaults = other.defaults;
	}

	/** <code>-n</code>: do not change any file. */
	public boolean isDryRun() {
		return dryRun;
	}

	public void setDryRun(boolean dryRun) {
		this.dryRun = dryRun;
	}

	/** <code>-q</code>: less chatter from the server. */
	public boolean isQuiet() {
		return quiet;
	}

	public void setQuiet(boolean quiet) {
		this.quiet = quiet;
	}

	/** Whether the command changes the working copy. */
	public boolean isModifying() {
		return modifying;
	}

	public void setModifying(boolean modifying) {
		this.modifying = modifying;
	}

	/**
	 * Whether the user's default command options (~/.cvsrc) apply; <code>false</code> stands for
	 * the global option <code>-f</code>.
	 */
	public boolean getDefaults() {
		return defaults;
	}
}
