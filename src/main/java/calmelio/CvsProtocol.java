package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Writes the requests of the CVS client/server protocol that carry command arguments and file
 * state.
 */
public final class CvsProtocol {
	/**
	 * Created lazily and used only inside the synchronized formatNotifyTime, because a
	 * SimpleDateFormat must not be used by two threads at once.
	 */
	private static DateFormat notifyTimeFormat;

	private CvsProtocol() {
	}

	/**
	 * Sends one command argument. A value with line breaks is sent as an <code>Argument</code>
	 * request for its first line and <code>Argumentx</code> requests for the others.
	 */
	public static void writeArgument(String argument, CvsWriter writer) throws IOException {
		// All lines are collected first so that the argument goes out in one write.
		StringBuffer request = new StringBuffer();
		int start = 0;
		boolean first = true;
		while (true) {
			// "a\nb" gives "Argument a\nArgumentx b\n"; "" gives "Argument \n"; a trailing line
			// break adds an empty "Argumentx \n".
			int end = argument.indexOf('\n', start);
			String line = end < 0 ? argument.substring(start) : argument.substring(start, end);
			request.append(first ? "Argument " : "Argumentx ").append(line).append('\n');
			first = false;
			if (end < 0) {
				break;
			}
			start = end + 1;
		}
		writer.write(request.toString());
	}

	/** Sends an option and its value as two arguments, for example "-r" and "1.4". */
	public static void writeOption(String option, String value, CvsWriter writer)
			throws IOException {
		writeArgument(option, writer);
		writeArgument(value, writer);
	}

	/**
	 * Sends each element as an argument; working-copy paths are sent as their path ("." for the
	 * root), anything else as its text.
	 */
	public static void writeArguments(Collection arguments, CvsWriter writer) throws IOException {
		for (Iterator it = arguments.iterator(); it.hasNext();) {
			Object argument = it.next();
			if (argument instanceof CvsPath) {
				writeArgument(PathFormatter.format((CvsPath) argument, true), writer);
			} else {
				// A null element is sent as the text "null".
				writeArgument(String.valueOf(argument), writer);
			}
		}
	}

	/** Sends a log message option (<code>-m</code>). */
	public static void sendMessage(String message, CvsWriter writer) throws IOException {
		writeOption("-m", message, writer);
	}

	/**
	 * Sends the <code>Directory</code> request for a new module that has no local directory: the
	 * local directory is "." and the repository directory is the module below the repository
	 * root.
	 */
	public static void sendDirectory(String module, String repositoryRoot, CvsWriter writer)
			throws IOException {
		// normalizeSeparators drops the leading '/' (see CvsPathRoot.of), so it is put back below:
		// local directory on the first line, absolute repository directory on the second.
		String root = PathFormatter.normalizeSeparators(repositoryRoot);
		writer.write("Directory .\n/" + PathFormatter.joinPath(root, PathFormatter.toCvsPath(module))
				+ '\n');
	}

	/**
	 * Sends the <code>Directory</code> request for a working-copy directory: its local path and
	 * its repository directory on the server.
	 */
	public static void writeDirectory(CvsPathRoot directory, PathResolver resolver,
			CvsWriter writer) throws IOException {
		writer.writeDirectory(new DirectoryProblem(PathFormatter.format(directory, true),
				resolver.getServerDirectory(directory)));
	}

	/** Sends a local directory path as its repository path (relative to the repository root). */
	public static void writePath(String localPath, PathResolver resolver, CvsWriter writer)
			throws IOException {
		writeArgument(resolver.getRepositoryPath(CvsPathRoot.of(localPath)), writer);
	}

	/** Sends the <code>Entry</code> request of a file known to CVS. */
	public static void writeEntryLine(CvsEntry entry, boolean modified, CvsWriter writer)
			throws IOException {
		// The Entries line has the form "/name/revision/timestamp/options/tagdate";
		// "/a.txt/1.4/TS/-kb/" is sent as "/a.txt/1.4//-kb/".
		String line = entry.toString();
		// The server needs no timestamp; it only has to know about unresolved conflicts.
		int nameEnd = line.indexOf('/', 1);
		// Searching from index 1 skips the leading '/'.
		int revisionEnd = line.indexOf('/', nameEnd + 1);
		int timestampEnd = line.indexOf('/', revisionEnd + 1);
		// If the name or revision field has no closing '/', nameEnd -1 makes revisionEnd 0 and the
		// line is sent as it is.
		if (revisionEnd > 0 && timestampEnd > revisionEnd) {
			String timestamp = "";
			if (entry.hasPlusFlag()) {
				// With the plus flag, "+modified" or "+=" takes the timestamp's place, depending
				// on whether the file has changed.
				timestamp = modified ? "+modified" : "+=";
			}
			line = line.substring(0, revisionEnd + 1) + timestamp + line.substring(timestampEnd);
		}
		writer.write("Entry " + line + '\n');
	}

	/** Sends <code>Unchanged</code> for a file that matches its entry. */
	public static void writeUnchanged(RepositoryPath file, CvsWriter writer) throws IOException {
		// Only the file name is sent; its directory is the one from the last Directory request.
		writer.write("Unchanged " + file.getName() + '\n');
	}

	/** Sends <code>Questionable</code> for a local file that CVS does not know. */
	public static void writeQuestionable(RepositoryPath file, CvsWriter writer)
			throws IOException {
		writer.write("Questionable " + file.getName() + '\n');
	}

	/** Sends the keyword mode of the next file (<code>Kopt</code>). */
	public static void writeKeywordMode(KeywordMode2 keywordMode, CvsWriter writer)
			throws IOException {
		writer.write("Kopt -k" + KeywordMode2.codeOf(keywordMode) + '\n');
	}

	/** Sends the modification time of the next file (<code>Checkin-time</code>). */
	public static void writeDate(Date date, CvsWriter writer) throws IOException {
		writer.writeRequest(new CheckinTimeComment(date));
	}

	/**
	 * Sends a file with its contents (<code>Modified</code>): the name, the permissions and the
	 * data.
	 */
	public static void writeEntry(RepositoryPath file, boolean binary,
			FilePermissions2 permissions, CvsWriter writer) throws IOException {
		// Name, then mode line, then the length line and bytes from writeFile; this order must not
		// change.
		writer.write("Modified " + file.getName() + '\n' + permissions.toCvsString() + '\n');
		writer.writeFile(file, binary);
	}

	/**
	 * Sends a <code>Notify</code> request for a file.
	 *
	 * @param type the notification type ("E" for edit, "U" for unedit, "C" for commit)
	 * @param watches the temporary watches to set, "" for none
	 */
	public static void writeEntryFile(RepositoryPath file, WorkingDir workingDir, String type,
			String watches, CvsWriter writer) throws IOException {
		StringBuffer request = new StringBuffer();
		request.append("Notify ").append(file.getName()).append('\n');
		request.append(type).append('\t');
		// The time of sending, not the file's modification time.
		request.append(formatNotifyTime(new Date())).append('\t');
		request.append(hostName()).append('\t');
		// The absolute path of the directory that holds the file, not of the file itself.
		request.append(workingDir.toFile(file).getParentFile().getAbsolutePath()).append('\t');
		request.append(watches).append('\n');
		writer.write(request.toString());
	}

	/**
	 * The user's default options for <code>command</code> from ~/.cvsrc: the words after the
	 * command name on its line; none if there is no such line or file.
	 */
	public static List readDefaultArgs(String command) throws IOException {
		File cvsrc = new File(System.getProperty("user.home"), ".cvsrc");
		// A missing ~/.cvsrc, or a directory of that name, gives no options rather than an error.
		if (!cvsrc.isFile()) {
			// Collections.EMPTY_LIST cannot be changed; callers must not add to the result.
			return Collections.EMPTY_LIST;
		}
		BufferedReader reader = new BufferedReader(new FileReader(cvsrc));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				StringTokenizer words = new StringTokenizer(line);
				// Only the first line whose first word equals the command exactly counts: "update
				// -d -P" gives ["-d", "-P"] for "update". Blank lines have no word and are
				// skipped.
				if (words.hasMoreTokens() && words.nextToken().equals(command)) {
					List result = new ArrayList();
					while (words.hasMoreTokens()) {
						result.add(words.nextToken());
					}
					return result;
				}
			}
		} finally {
			// Closed even when reading fails.
			reader.close();
		}
		return Collections.EMPTY_LIST;
	}

	private static String hostName() {
		try {
			return java.net.InetAddress.getLocalHost().getHostName();
		} catch (java.net.UnknownHostException e) {
			// If the local host name cannot be found, "localhost" is sent so the Notify request
			// still goes out.
			return "localhost";
		}
	}

	private static synchronized String formatNotifyTime(Date date) {
		if (notifyTimeFormat == null) {
			// Locale.US keeps day and month names in English whatever the default locale; the time
			// is in UTC, so the literal "GMT" suffix holds.
			notifyTimeFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy 'GMT'", Locale.US);
			notifyTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		return notifyTimeFormat.format(date);
	}
}
