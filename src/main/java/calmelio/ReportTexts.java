/*
 * Holds the fixed display names and descriptions of two transactions-window actions, copying a
 * transaction's date and exporting as XML; the class cannot be instantiated.
 */
package calmelio;

/**
 * Names and descriptions of the transactions window's actions on transactions.
 */
final class ReportTexts {
	private ReportTexts() {
	}

	public static String copyDateName() {
		return "Copy Transaction Date";
	}

	public static String copyDateDescription() {
		return "Copy the date of the selected transaction to the clipboard.";
	}

	public static String exportXmlName() {
		return "Export as XML";
	}

	public static String exportXmlDescription() {
		return "Export the transactions as XML file, optionally transformed with a style sheet.";
	}
}
