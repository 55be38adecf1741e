package calmelio;

/**
 * When the project manager is shown on start-up, stored in the settings file as an int.
 */
public final class ProjectManagerStartupMode {

	/**
	 * The mode of a settings file that has no stored value (0).
	 */
	public static final ProjectManagerStartupMode DEFAULT = new ProjectManagerStartupMode(0);

	/**
	 * Returns the mode of the given stored value. Values without a constant get their own instance,
	 * so they are saved back unchanged.
	 */
	public static ProjectManagerStartupMode fromValue(int value) {
		// Value 0 returns the shared DEFAULT; any other value gets a new instance each time, so
		// compare modes with equals, not ==.
		if (value == DEFAULT.value) {
			return DEFAULT;
		}
		return new ProjectManagerStartupMode(value);
	}

	private final int value;

	private ProjectManagerStartupMode(int value) {
		this.value = value;
	}

	/**
	 * The value written to the settings file.
	 */
	public int getValue() {
		return value;
	}

	public boolean equals(Object obj) {
		return obj instanceof ProjectManagerStartupMode && ((ProjectManagerStartupMode)obj).value == value;
	}

	public int hashCode() {
		// Equal values give equal hashes, as equals needs.
		return value;
	}

	public String toString() {
		return String.valueOf(value);
	}
}
