package calmelio;

/**
 * Which features the running Java and platform offer.
 */
public final class FeatureFlags {

	/**
	 * The minor number of the Java specification version: 5 for "1.5", 17 for "17".
	 */
	private static final int JAVA_VERSION = parseJavaVersion(System.getProperty("java.specification.version", ""));

	private FeatureFlags() {
	}

	/**
	 * Strips the "1." of old version numbers, then reads the leading digits: "1.5" gives 5, "17"
	 * gives 17, "" or a non-digit start gives 0, which fails every version check. A digit run past
	 * the int range makes parseInt throw during class initialisation.
	 */
	private static int parseJavaVersion(String version) {
		if (version.startsWith("1.")) {
			version = version.substring(2);
		}
		int end = 0;
		while (end < version.length() && Character.isDigit(version.charAt(end))) {
			end++;
		}
		return end == 0 ? 0 : Integer.parseInt(version.substring(0, end));
	}

	/**
	 * Strict mode (a run with assertions enabled) turns tolerated setup problems into errors.
	 */
	public static boolean isStrict() {
		// Follows the assertion status of this class, so it is enabled or disabled with the -ea
		// switches that cover this package.
		return FeatureFlags.class.desiredAssertionStatus();
	}

	/**
	 * True on Java 1.5 exactly, which has its own focus behaviour.
	 */
	public static boolean isJava15() {
		return JAVA_VERSION == 5;
	}

	/**
	 * Always-on-top windows need Java 5.
	 */
	public static boolean isSupported() {
		return JAVA_VERSION >= 5;
	}

	/**
	 * java.awt.Desktop needs Java 6.
	 */
	public static boolean isDesktopApiAvailable() {
		return JAVA_VERSION >= 6;
	}

	/**
	 * Window minimum sizes need Java 6.
	 */
	public static boolean isSizeLimitSupported() {
		return JAVA_VERSION >= 6;
	}

	/**
	 * From Java 6 on, text is anti-aliased by the desktop's own settings.
	 */
	public static boolean isNativeAntiAliasing() {
		return JAVA_VERSION >= 6;
	}

	/**
	 * Drag and drop needs a display.
	 */
	public static boolean isDragAndDropEnabled() {
		return !java.awt.GraphicsEnvironment.isHeadless();
	}

	/**
	 * Toolbar separators are drawn except on Mac OS, whose toolbars show none.
	 */
	public static boolean isEnabled() {
		return !SystemInfo.isMacOs();
	}
}
