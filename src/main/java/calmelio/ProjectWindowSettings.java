package calmelio;

/**
 * The settings a main window keeps for the project windows opened from it.
 */
final class ProjectWindowSettings {
	/**
	 * One instance per store, shared by every caller of the getter.
	 */
	private final FrameSettings frameSettings = new FrameSettings();

	FrameSettings getFrameSettings() {
		return frameSettings;
	}
}
