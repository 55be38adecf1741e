package calmelio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The log file of a {@link CrashReporter}: one line per message, each with time and thread,
 * followed by stack traces where given. The file is started anew when opened; if it cannot be
 * written, the lines go to System.err.
 */
final class ErrorReport {

	private final File file;
	private final PrintWriter out;
	/**
	 * SimpleDateFormat is not thread-safe; it is only used inside the synchronized write.
	 */
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	private ErrorReport(File file, PrintWriter out) {
		this.file = file;
		this.out = out;
	}

	public static ErrorReport open(File file) {
		PrintWriter out;
		try {
			// Resolved to an absolute path first, so a bare file name still gets the working
			// directory as parent.
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null) {
				// The result is ignored: if the directory cannot be made, opening the stream fails
				// and the catch falls back to System.err.
				parent.mkdirs();
			}
			// Not appending, so each run starts a new log. Autoflush makes each line reach the
			// file even if the process dies right after.
			out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8"), true);
		} catch (IOException ex) {
			System.err.println("Could not open log file " + file + ": " + ex);
			out = new PrintWriter(System.err, true);
		}
		return new ErrorReport(file, out);
	}

	/**
	 * Synchronized so lines from several threads do not interleave and the shared formatter is
	 * used by one thread at a time.
	 */
	public synchronized void write(String message) {
		out.println(timeFormat.format(new Date()) + " [" + Thread.currentThread().getName() + "] " + message);
	}

	public synchronized void writeException(Throwable throwable) {
		if (throwable != null) {
			// Written to the same writer as the messages, so each trace follows the line it
			// belongs to.
			throwable.printStackTrace(out);
		}
	}

	/**
	 * Shows the bug report dialog that points the user to this log file.
	 *
	 * @param bodyFormat the e-mail text; {0} becomes the path of the log file.
	 */
	public void showReport(String title, String header, String content, String sideText, String supportAddress,
	                       String subject, String bodyFormat, DialogDisplayer owner) {
		// Logged first, so the file records that the report was shown before the user sees it.
		write("Showing error report for " + supportAddress);
		owner.show(new BugReportDialog(title, header, content, file, sideText, supportAddress, subject, bodyFormat));
	}
}
