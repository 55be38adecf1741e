package calmelio;

import java.io.IOException;
import java.io.Writer;

/**
 * The line-end styles a user can choose for written text files.
 */
public final class Formatter implements PatchOptions {

	/** The style of the running platform. */
	public static final Formatter DEFAULT = new Formatter("Platform Default", SystemInfo.getLineSeparator());
	/**
	 * The separator is what writeEol writes; the label is only shown.
	 */
	public static final Formatter LF = new Formatter("LF (Unix)", "\n");
	public static final Formatter CRLF = new Formatter("CRLF (Windows)", "\r\n");
	public static final Formatter CR = new Formatter("CR (Mac OS 9)", "\r");

	private final String label;
	private final String separator;

	/**
	 * Private, so these four are the only styles.
	 */
	private Formatter(String label, String separator) {
		this.label = label;
		this.separator = separator;
	}

	public void writeEol(Writer writer) throws IOException {
		writer.write(separator);
	}

	/**
	 * The label shown in choosers.
	 */
	public String toString() {
		return label;
	}
}
