package calmelio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Line matchers for the output of <tt>log</tt> and <tt>rlog</tt> (RCS log format). A
 * <code>match...</code> method returns the value part of a line of its kind, or <code>null</code>
 * when the line is of another kind.
 */
final class VendorCheck {
	/** The line that ends the log of a file. */
	private static final String TERMINATOR =
		"=============================================================================";
	/** The line that precedes every revision of a log. */
	private static final String REVISION_SEPARATOR = "----------------------------";

	private static final String RCS_FILE = "RCS file:";
	private static final String HEAD = "head:";
	private static final String BRANCH = "branch:";
	private static final String LOCKS = "locks:";
	private static final String ACCESS_LIST = "access list:";
	private static final String SYMBOLIC_NAMES = "symbolic names:";
	private static final String KEYWORD = "keyword substitution:";
	private static final String COMMENT = "comment leader:";
	private static final String TOTAL_REVISIONS = "total revisions:";
	private static final String DESCRIPTION = "description:";
	private static final String REVISION = "revision ";
	private static final String DATE = "date:";
	private static final String BRANCHES = "branches:";
	private static final String AUTHOR = "author:";
	private static final String STATE = "state:";
	private static final String LINES = "lines:";
	private static final String DEAD = "dead";

	private VendorCheck() {
	}

	/** Whether the line is the "=====" line that ends the log of a file. */
	public static boolean isTerminatorLine(String line) {
		// An exact match, so a line with trailing spaces does not count.
		return line != null && line.equals(TERMINATOR);
	}

	/** Whether the line is the empty line that precedes the "RCS file:" line of a log. */
	public static boolean isSeparator(String line) {
		// A line holding only whitespace also counts as empty.
		return line != null && line.trim().length() == 0;
	}

	/** The repository file of a "RCS file: /repo/dir/name,v" line. */
	public static String matchRcsFile(String line) {
		return matchPrefix(line, RCS_FILE);
	}

	/** The head revision of a "head: 1.4" line. */
	public static String matchHeadLine(String line) {
		return matchPrefix(line, HEAD);
	}

	/** The default branch of a "branch:" line (empty when there is none). */
	public static String matchBranchLine(String line) {
		return matchPrefix(line, BRANCH);
	}

	/** The locking mode of a "locks: strict" line. */
	public static String matchLocksLine(String line) {
		return matchPrefix(line, LOCKS);
	}

	/** The "user: revision" of an indented lock line below "locks:". */
	public static String matchLocks(String line) {
		return matchIndentedPair(line);
	}

	/** The rest of an "access list:" line. */
	public static String matchAccessLine(String line) {
		return matchPrefix(line, ACCESS_LIST);
	}

	/** Whether the line starts the "symbolic names:" block. */
	public static boolean isSymbolicNamesStart(String line) {
		// No trim is applied, so the line must start with the prefix itself.
		return line != null && line.startsWith(SYMBOLIC_NAMES);
	}

	/** The "name: revision" of an indented line of the "symbolic names:" block. */
	public static String matchSymbolicName(String line) {
		return matchIndentedPair(line);
	}

	/** The mode code (kv, kvl, b, ...) of a "keyword substitution: kv" line. */
	public static String matchKeywordLine(String line) {
		return matchPrefix(line, KEYWORD);
	}

	/** The comment leader of a "comment leader: "# "" line, without the quotes. */
	public static String matchComment(String line) {
		String comment = matchPrefix(line, COMMENT);
		// length >= 2 prevents a lone '"' from yielding an inverted substring; "\"# \"" gives "#
		// ".
		if (comment != null && comment.length() >= 2 && comment.startsWith("\"") && comment.endsWith("\"")) {
			return comment.substring(1, comment.length() - 1);
		}
		return comment;
	}

	/** Whether the line is a header line that carries nothing the parsers keep ("total revisions: ..."). */
	public static boolean isIgnoredLine(String line) {
		// Only "total revisions:" is ignored; every other header line has its own matcher.
		return line != null && line.startsWith(TOTAL_REVISIONS);
	}

	/** The text after "description:", the first line of the file description. */
	public static String matchDescriptionStart(String line) {
		return matchPrefix(line, DESCRIPTION);
	}

	/**
	 * The revision number of a "revision 1.4" line (also "revision 1.4	locked by: joe;"). The line
	 * counts only when the last buffered line is the "----" revision separator; that separator is
	 * removed from the buffer, so the buffer keeps only the preceding message text.
	 */
	public static String matchRevisionLine(String line, ServerMessageBuffer buffer) {
		// A "revision " line that does not follow the separator is message text.
		if (line == null || !line.startsWith(REVISION) || !REVISION_SEPARATOR.equals(buffer.lastLine())) {
			return null;
		}
		String revision = line.substring(REVISION.length()).trim();
		int end = 0;
		// Only digits and dots are kept, so "1.4\tlocked by: x;" gives "1.4".
		while (end < revision.length() && (Character.isDigit(revision.charAt(end)) || revision.charAt(end) == '.')) {
			end++;
		}
		// No number after "revision " means the line is an ordinary message line.
		if (end == 0) {
			return null;
		}
		// If the separator is the only buffered line, the whole buffer is cleared; otherwise just
		// that last line is removed.
		if (buffer.secondLastLine() == null) {
			buffer.clear();
		}
		else {
			buffer.removeLastLine();
		}
		return revision.substring(0, end);
	}

	/** The list of a "branches:  1.1.2;  1.1.4;" line. */
	public static String matchBranches(String line) {
		return matchPrefix(line, BRANCHES);
	}

	/**
	 * The fields of a "date: 2003/01/02 10:00:31;  author: joe;  state: Exp;  lines: +2 -1" line,
	 * starting with the date.
	 */
	public static String matchRevisionInfo(String line) {
		return matchPrefix(line, DATE);
	}

	/** The user of an "author: joe" field. */
	public static String matchAuthor(String field) {
		// Fields are trimmed first, and a null field gives null.
		return matchPrefix(trim(field), AUTHOR);
	}

	/** The state of a "state: Exp" field. */
	public static String matchState(String field) {
		return matchPrefix(trim(field), STATE);
	}

	/** The line counts of a "lines: +2 -1" field. */
	public static String matchLines(String field) {
		return matchPrefix(trim(field), LINES);
	}

	/** The revision state for a state name: "dead" for removed revisions, anything else is alive. */
	public static RevisionState parseState(String state) {
		// null and any name other than "dead" give ALIVE.
		return DEAD.equals(state) ? RevisionState.DEAD : RevisionState.ALIVE;
	}

	/**
	 * Parses a revision date. RCS and older servers write "1999/10/05 10:00:31" (UTC), newer ones
	 * "2026-12-12 12:26:37 +0000".
	 */
	public static Date parseDate(String text) throws ParseException {
		String date = text.trim();
		// A '/' after the first character selects the RCS form.
		if (date.indexOf('/') > 0) {
			return parse(date, "yyyy/MM/dd HH:mm:ss");
		}
		// A '+', or a '-' after the first space, marks a zone offset such as "-0500"; the date's
		// own dashes come before the space.
		if (date.indexOf('+') > 0 || date.lastIndexOf('-') > date.indexOf(' ')) {
			return parse(date, "yyyy-MM-dd HH:mm:ss Z");
		}
		// Newer form without a zone, read as UTC.
		return parse(date, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Whether the name may be the vendor tag of a vendor branch: a tag name, that is a letter
	 * followed by letters, digits, '-' or '_'.
	 */
	public static boolean isVendorName(String name) {
		// An empty name is refused; isLetter also accepts non-ASCII letters.
		if (name.length() == 0 || !Character.isLetter(name.charAt(0))) {
			return false;
		}
		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '-' && c != '_') {
				return false;
			}
		}
		return true;
	}

	private static Date parse(String text, String pattern) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// UTC applies to patterns without a zone; with Z, the offset in the text decides.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Strict parsing rejects values such as month 13 instead of rolling them over.
		format.setLenient(false);
		return format.parse(text);
	}

	/** The trimmed rest of a line that starts with <code>prefix</code>, else null. */
	private static String matchPrefix(String line, String prefix) {
		if (line == null || !line.startsWith(prefix)) {
			return null;
		}
		// "head: 1.4" gives "1.4"; an empty rest gives "", not null.
		return line.substring(prefix.length()).trim();
	}

	/** The trimmed text of an indented "key: value" line, else null. */
	private static String matchIndentedPair(String line) {
		// The line must start with whitespace and contain ':'; "\tREL_1: 1.2" gives "REL_1: 1.2".
		if (line == null || line.length() == 0 || !Character.isWhitespace(line.charAt(0))
			|| line.indexOf(':') < 0) {
			return null;
		}
		return line.trim();
	}

	private static String trim(String text) {
		return text == null ? null : text.trim();
	}
}
