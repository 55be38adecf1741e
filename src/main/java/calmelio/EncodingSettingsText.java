/*
 * Holds the fixed English texts of the project defaults page, one static method per label or
 * title. Each method returns a literal except getUnknownEncodingMessage, which builds its text
 * from the name passed in. The class has no state and cannot be instantiated.
 */
package calmelio;

/**
 * The texts of the project defaults page ({@link EncodingSettingsPanel}).
 */
final class EncodingSettingsText {
	private EncodingSettingsText() {
	}

	static String getTitle() {
		return "Project Defaults";
	}

	static String getConnectionTabTitle() {
		return "CVS Options";
	}

	static String getUtfTabTitle() {
		return "Encoding";
	}

	static String getFormatTabTitle() {
		return "Local Files";
	}

	static String getDefaultCharsetOptionLabel() {
		return "Check out files writable";
	}

	static String getFallbackCharsetOptionLabel() {
		return "Check out files read-only (-r)";
	}

	static String getPrimaryOptionLabel() {
		return "Don't log commands in the repository history (-l)";
	}

	static String getSecondaryOptionLabel() {
		return "Use gzip compression (-z)";
	}

	static String getEncodingSectionTitle() {
		return "Encodings";
	}

	static String getMaxLineOptionLabel() {
		return "Apply the maximum line length";
	}

	static String getEolSectionTitle() {
		return "Line Endings";
	}

	static String getEolSelectorLabel() {
		return "Line endings:";
	}

	static String getTabSizeOptionLabel() {
		return "Apply the tab size";
	}

	static String getServerEncodingLabel() {
		return "Server encoding:";
	}

	/**
	 * EncodingChooser treats a typed item equal to this text as the platform default and returns
	 * null for it, so editing this text changes which input counts as the default.
	 */
	static String getPlatformDefault() {
		return "Platform Default";
	}

	static String getUtf8TransmissionLabel() {
		return "Transmit text files in UTF-8";
	}

	static String getCharsetsLabel() {
		return "Offered encodings:";
	}

	/**
	 * For example, the name "abc" gives "'abc' is not an encoding that Java supports.";
	 * EncodingChooser and EncodingSelector show it when they refuse a name.
	 */
	static String getUnknownEncodingMessage(String name) {
		return "'" + name + "' is not an encoding that Java supports.";
	}
}
