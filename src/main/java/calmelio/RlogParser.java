package calmelio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses rlog (<code>cvs log</code>) text into one line a revision:
 * <code>file revision date author: first message line</code>.
 */
final class RlogParser {
	private static final String SEPARATOR = "----------------------------";
	private static final String END = "=============================================================================";

	/**
	 * @throws RlogParseException if a revision block is incomplete
	 */
	List parse(Reader reader, CancellationCheck check) throws IOException, RlogParseException, CancelledException {
		BufferedReader in = new BufferedReader(reader);
		List entries = new ArrayList();
		String file = null;
		String line = in.readLine();
		while (line != null) {
			check.check();
			String next = null;
			if (line.startsWith("Working file: ")) {
				file = line.substring("Working file: ".length());
			}
			else if (line.startsWith("RCS file: ") && file == null) {
				// A later "Working file: " line replaces this name; after END the next "RCS file:
				// " line is taken again.
				file = line.substring("RCS file: ".length());
			}
			else if (line.equals(END)) {
				file = null;
			}
			else if (line.equals(SEPARATOR)) {
				String revision = in.readLine();
				String info = in.readLine();
				if (revision == null || !revision.startsWith("revision ") || info == null || !info.startsWith("date: ")) {
					throw new RlogParseException("Incomplete revision of " + file);
				}
				String message = in.readLine();
				// A "branches: " line between the date line and the message is skipped.
				if (message != null && message.startsWith("branches: ")) {
					message = in.readLine();
				}
				boolean empty = message == null || message.equals(SEPARATOR) || message.equals(END);
				// Example: "revision 1.2", "date: D; author: a1; state: Exp;" and message "text"
				// give "f 1.2 D a1: text".
				entries.add(file + " " + revision.substring("revision ".length()).trim() + " "
						+ field(info, "date: ") + " " + field(info, "author: ") + ": " + (empty ? "" : message));
				// A message-less revision ends at the next block's line, which is read again.
				next = empty ? message : null;
			}
			line = next != null ? next : in.readLine();
		}
		return entries;
	}

	/** The value after the key up to the next ';'. */
	private static String field(String line, String key) {
		// For "date: D; author: a1; state: Exp;" and key "author: " this gives "a1"; a missing key
		// gives "".
		int start = line.indexOf(key);
		if (start < 0) {
			return "";
		}
		start += key.length();
		int end = line.indexOf(';', start);
		return end < 0 ? line.substring(start) : line.substring(start, end);
	}
}
