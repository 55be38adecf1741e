/*
 * Turns error-stream log lines into one log writer per file. Each line holds path, revision, date,
 * author and message fields; a non-empty path switches to a writer for that resolved file, and an
 * empty path adds to the current one. Closing a writer fires it to the execution context. clear()
 * closes the current writer and then fires an empty writer for each pending file that no written
 * writer has covered.
 */
package calmelio;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

final class CvsLogParser extends HistorySelector {

	/** Format of the date part of a log line. */
	private static final DateFormat DATE_FORMAT= new SimpleDateFormat("MMM dd HH:mm:ss yyyy", Locale.US);

	private final ExecutionContext sink;
	private final WorkingDir fileResolver;
	/**
	 * Filled by addPendingFile; written writers remove their file when closed.
	 */
	private final Set pendingFiles= new HashSet();

	private transient LogFileWriter currentLog;

	public CvsLogParser(ExecutionContext sink, WorkingDir fileResolver, ListenerKey key) {
		super();
		this.sink= sink;
		this.fileResolver= fileResolver;
		try {
			key.writeTo(new LogParserListener(this, fileResolver));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public void select(String data, boolean stdOutput) {
		if (stdOutput) {
			return;
		}

		// fields: path, revision, date, author, message
		FieldTokenizer enum2= new FieldTokenizer(data);
		String path= enum2.next();
		String rev= enum2.next();
		String dt= enum2.next();
		String autor= enum2.next();
		String msg= enum2.next();

		// A null message means the line had fewer than five fields, so it is dropped.
		if (msg == null) {
			return;
		}

		if (path.length() > 0) {
			File file= fileResolver.resolve(path);
			// A new writer starts only when the resolved file differs from the current one, so
			// consecutive lines for one file go to one writer.
			if (currentLog == null || currentLog.getFile().equals(file) == false) {
				if (currentLog != null) {
					closeFile(currentLog, true);
					currentLog= null;
				}

				currentLog= new LogFileWriter(file);
			}
		} else {
			// With an empty path and no current writer, there is no file to attach the entry to.
			if (currentLog == null) {
				return;
			}
		}

		// An unparseable date drops only this entry.
		try {
			Date date= parseDate(dt);
			currentLog.append(date, rev, autor, msg);
		} catch (ParseException ex) {
			// ignore
		}
	}

	public void clear() {
		if (currentLog != null) {
			closeFile(currentLog, true);
			currentLog= null;
		}

		for (Iterator iterator= pendingFiles.iterator(); iterator.hasNext();) {
			File file= (File) iterator.next();
			closeFile(new LogFileWriter(file), false);
			iterator.remove();
		}
	}

	/** Closes a log file. */
	private void closeFile(LogFileWriter writer, boolean wasWritten) {
		sink.fireEvent(writer);
		if (wasWritten) {
			// clear() passes false for pending files because it removes them itself through its
			// iterator.
			pendingFiles.remove(writer.getFile());
		}
	}

	/** Notes a file of the command, to be reported even when no log line names it. */
	static void addPendingFile(CvsLogParser parser, File file) {
		parser.pendingFiles.add(file);
	}

	/** Parses a date. */
	private static Date parseDate(String text) throws ParseException {
		// get the remaining of the line
		int start= Math.max(text.indexOf(' '), 0);
		// The first token and the last token are cut off unless the last is four digits. For "Mon
		// Jan 05 10:20:30 2004" this gives "Jan 05 10:20:30 2004", matching the format.
		int end= text.lastIndexOf(' ');
		if (end < 0) {
			throw new ParseException("could not find last space in '" + text + "'", 0);
		}

		// a trailing four-digit token is the year and belongs to the date
		if (trailingDigitCount(end, text) == 4) {
			end= text.length();
		}
		String str= text.substring(start, end).trim();
		return DATE_FORMAT.parse(str);
	}

	/**
	 * Returns the number of characters after pos, or 0 if any of them is not a digit, so "x 2004"
	 * at the space gives 4.
	 */
	private static int trailingDigitCount(int pos, String text) {
		int pos2= 0;
		for (int i= pos + 1, length= text.length(); i < length; i++) {
			char c= text.charAt(i);
			if (c < '0' || c > '9') {
				return 0;
			}
			pos2++;
		}
		return pos2;
	}

}
