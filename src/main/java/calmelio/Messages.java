package calmelio;

import java.io.File;
import java.text.MessageFormat;

/**
 * Message formatting and the texts of a few small panels.
 */
public final class Messages {

	private Messages() {
	}

	/**
	 * Formats with {@link MessageFormat}: "{0}" is replaced by the argument, and a quote is
	 * written as two single quotes.
	 */
	public static String format(String pattern, Object arg) {
		// The array wrapper makes arg fill {0} as one value, even when arg is itself an array.
		return MessageFormat.format(pattern, new Object[] {arg});
	}

	public static String format(String pattern, Object arg1, Object arg2) {
		return MessageFormat.format(pattern, new Object[] {arg1, arg2});
	}

	public static String left() {
		return "Left";
	}

	public static String right() {
		return "Right";
	}

	/**
	 * The name of the node above all file system roots; on systems with one root it is that root.
	 */
	public static String getRootName() {
		// With '/' as separator there is a single root, "/". Any other separator gives the node
		// the name Computer.
		return File.separatorChar == '/' ? "/" : "Computer";
	}

	// Options of the Remove dialog

	public static String panelTitle() {
		return "Remove";
	}

	public static String panelHelp() {
		return "Remove the selected files from the repository.";
	}

	public static String checkOptionLabel() {
		return "Delete the local files, too";
	}

	// Refresh options page and status page

	public static String title() {
		return "Refresh";
	}

	public static String description() {
		return "Choose which information should be refreshed.";
	}

	public static String toggleLabel() {
		return "Refresh the remote state, too";
	}
}
