/*
 * Supplies the fixed English name, short name and description texts for the whitespace and case
 * options used when comparing lines.
 */
package calmelio;

/**
 * Names and descriptions of the compare options actions.
 */
public final class CompareTexts {

	/**
	 * Cannot be instantiated; every member is static.
	 */
	private CompareTexts() {
	}

	public static String ignoreWhitespaceName() {
		return "Ignore Whitespace";
	}

	public static String ignoreWhitespaceDescription() {
		return "Ignores differences in whitespace when comparing lines.";
	}

	public static String ignoreWhitespaceShortName() {
		return "Whitespace";
	}

	public static String ignoreCaseName() {
		return "Ignore Case";
	}

	public static String ignoreCaseDescription() {
		return "Ignores differences in letter case when comparing lines.";
	}
}
