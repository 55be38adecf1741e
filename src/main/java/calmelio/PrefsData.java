package calmelio;

/**
 * The settings of the Project Pop-up preferences page: whether the project state is shown, and
 * how many projects the pop-up lists.
 */
final class PrefsData {
	private final GeneralSettings settings;

	PrefsData(GeneralSettings settings) {
		// Reads and writes go straight to the given settings; this class keeps no copy of the
		// values.
		this.settings = (GeneralSettings) Checks.requireNonNull(settings);
	}

	boolean getToolbarValue() {
		return settings.isShowProjectState();
	}

	void setToolbarValue(boolean showProjectState) {
		settings.setShowProjectState(showProjectState);
	}

	/**
	 * The number of projects the pop-up lists.
	 */
	int getTableValue() {
		return settings.getNumberOfProjectsInPopup();
	}

	void setTableValue(int projects) {
		settings.setNumberOfProjectsInPopup(projects);
	}
}
