package calmelio;

/**
 * Shows the output of a <code>log</code> command on a display: a line with the command's marker
 * (": Logging ") names the entry the command reads next, a "revision " line starts a revision,
 * every other line is shown as it is.
 */
abstract class LogOutputHandler implements ChangeListener2 {
	private final LogDisplay display;
	private final String marker;

	protected LogOutputHandler(GeneralSettings settings, LogDisplay display, String marker) {
		// The settings are checked for null but not kept.
		Checks.requireNonNull(settings);
		this.display = (LogDisplay) Checks.requireNonNull(display);
		this.marker = (String) Checks.requireNonNull(marker);
	}

	/** The command reads the entry next. */
	protected abstract void onEntryRefresh(String entry, LogDisplay display);

	/** A revision of the current entry starts. */
	protected abstract void onStart(String revision);

	/**
	 * The marker is checked first and may appear anywhere in the line. A line holding it is never
	 * shown or taken as a revision start. "revision " counts only at the start of the line.
	 */
	public void setSelection(String line, boolean error, boolean replace) {
		int index = line.indexOf(marker);
		if (index >= 0) {
			onEntryRefresh(line.substring(index + marker.length()), display);
		} else if (line.startsWith("revision ")) {
			onStart(line.substring("revision ".length()));
		} else {
			processLine(line);
		}
	}

	/** Shows the line. */
	protected void processLine(String line) {
		display.show(line);
	}
}
