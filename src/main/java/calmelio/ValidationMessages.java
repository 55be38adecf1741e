package calmelio;

/**
 * Messages for a license file that is missing or cannot be read in the license set-up.
 */
public final class ValidationMessages {
	private ValidationMessages() {
	}

	/**
	 * Used when no file was chosen; the two read messages are for a file that was chosen but not
	 * accepted.
	 */
	public static String noLicenseFile() {
		return "Please choose the license file.";
	}

	public static String licenseReadError() {
		return "The license file could not be read or holds no valid license.";
	}

	public static String licenseReadDetail() {
		return "The file is not a license file or it is damaged.";
	}
}
