package calmelio;

/**
 * The options of a <code>log</code> command: its global options and whether the log lists the
 * tag and branch names of the files (else <code>-N</code>).
 */
public final class LogOptions extends CommandOptions {
	/**
	 * Defaults to true. Only false adds -N to the log arguments.
	 */
	private boolean showBranches = true;

	public boolean isShowBranches() {
		return showBranches;
	}

	public void setShowBranches(boolean showBranches) {
		this.showBranches = showBranches;
	}
}
