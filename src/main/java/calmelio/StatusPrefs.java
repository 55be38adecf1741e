package calmelio;

/**
 * The settings of the User Interface preferences page: what a double-click in the file table
 * does, and whether the program shows in the system tray.
 */
final class StatusPrefs {
	private final GeneralSettings settings;

	StatusPrefs(GeneralSettings settings) {
		this.settings = (GeneralSettings) Checks.requireNonNull(settings);
	}

	/** Whether a double-click compares the file (else it opens it). */
	boolean getChoice() {
		return settings.isCompareOnDoubleClick();
	}

	/**
	 * true makes a double-click compare the file, false makes it open the file.
	 */
	void setChoice(boolean compare) {
		settings.setCompareOnDoubleClick(compare);
	}

	/**
	 * Whether the program nests in the system tray.
	 */
	boolean getFlag() {
		return settings.isNestInSystemTray();
	}

	void setFlag(boolean nestInSystemTray) {
		settings.setNestInSystemTray(nestInSystemTray);
	}
}
