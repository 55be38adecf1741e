package calmelio;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The client side of the CVS client/server protocol for one session. Before the first request it
 * sends <code>Root</code>, <code>Valid-responses</code> and <code>valid-requests</code>; each
 * request is sent as global options, arguments and file state, then the command, and the
 * responses are read until <code>ok</code> or <code>error</code>.
 */
public final class CvsClient implements CommandRunner {
	private final CvsSession session;
	private final CommandOptions options;
	private final CancelFlag cancel;
	private InputStream input;
	private boolean started;

	/**
	 * @param session the session the requests are sent in
	 * @param options the global options every request is sent with (besides its own)
	 * @param cancel tells whether the user cancelled the command
	 */
	public CvsClient(CvsSession session, CommandOptions options, CancelFlag cancel) {
		ArgChecks.checkNotNull(session);
		ArgChecks.checkNotNull(options);
		ArgChecks.checkNotNull(cancel);
		this.session = session;
		this.options = options;
		this.cancel = cancel;
	}

	public boolean run(CommandRunnable request, CvsResponseListener listener,
			RepositoryContext context, CommandOptions requestOptions) throws CvsException {
		ConnectionStreams connection = session.getConnection();
		try {
			// Made once and kept for the whole session: bytes a buffer read ahead would be lost if
			// each request wrapped a new one.
			if (input == null) {
				input = new BufferedInputStream(connection.getInputStream());
			}
			CvsWriter writer = new CvsWriter(connection.getOutputStream(), context.getWorkingDir(),
					context.getCharset());
			// The opening requests go out once per client, before its first request.
			if (!started) {
				start(writer, connection, context.getCharset());
				started = true;
			}
			// Quiet if either the global or the request's own options ask for it; the same holds
			// for dry run below.
			if (options.isQuiet() || requestOptions.isQuiet()) {
				writer.writeRequest(new GlobalOptionEntry("-q"));
			}
			if (options.isDryRun() || requestOptions.isDryRun()) {
				writer.writeRequest(new GlobalOptionEntry("-n"));
			}
			request.addArguments(writer, context);
			// The command comes last, after its global options, arguments and file state.
			writer.writeRequest(request.getKind());
			// Flushed before reading, or the server may still be waiting for the request.
			connection.flush();

			listener.onSessionStart(CvsPathRoot.DEFAULT);
			boolean success = readResponses(FileEventHandler.create(context, session), listener,
					connection, context.getCharset());
			listener.onStatus(CvsPathRoot.DEFAULT, success);
			listener.onComplete(CvsPathRoot.DEFAULT);
			return success;
		} catch (IOException e) {
			throw new CvsIOException(e);
		}
	}

	/**
	 * The default options from ~/.cvsrc for <code>command</code>. None when the defaults are
	 * switched off (<code>-f</code>).
	 */
	public Collection getDefaultArgs(String command, RepositoryContext context)
			throws CvsException {
		if (!options.getDefaults()) {
			return Collections.EMPTY_LIST;
		}
		try {
			return CvsProtocol.readDefaultArgs(command);
		} catch (IOException e) {
			throw new CvsIOException(e);
		}
	}

	/** Sends the session's opening requests and reads the server's list of requests. */
	private void start(CvsWriter writer, ConnectionStreams connection, String charset)
			throws IOException, CvsException {
		writer.writeRequest(new RootNode(session.getRoot()));
		writer.writeRequest(new CvsValidResponses());
		writer.write("valid-requests\n");
		connection.flush();
		// Stays empty when the server sends no Valid-requests line; UseUnchanged is then not sent.
		String validRequests = "";
		while (true) {
			String line = readLine(charset);
			if (line.startsWith("Valid-requests ")) {
				// Padded with spaces so indexOf matches whole names only, e.g. " Root UseUnchanged
				// ".
				validRequests = " " + line.substring("Valid-requests ".length()) + " ";
			} else if (line.equals("ok")) {
				break;
			} else if (line.startsWith("error")) {
				throw new ServerSetupException(errorText(line));
			} else if (line.startsWith("E ")) {
				// Server errors during setup are kept as messages; other lines are skipped.
				session.addMessage(line.substring(2), true, false);
			}
		}
		if (validRequests.indexOf(" UseUnchanged ") >= 0) {
			writer.write("UseUnchanged\n");
		}
	}

	/**
	 * Reads responses until the request is answered.
	 *
	 * @return <code>true</code> for <code>ok</code>, <code>false</code> for <code>error</code>
	 */
	private boolean readResponses(ResponseHandler handler, CvsResponseListener listener,
			ConnectionStreams connection, String charset) throws IOException, CvsException {
		while (true) {
			// Checked once per response line, so cancelling takes effect between responses.
			if (cancel.isCancelled()) {
				throw new CommandAbortedException();
			}
			String line = readLine(charset);
			// "M some text" gives name "M" and rest "some text"; a line without a space gives an
			// empty rest.
			int space = line.indexOf(' ');
			String name = space < 0 ? line : line.substring(0, space);
			String rest = space < 0 ? "" : line.substring(space + 1);

			if (name.equals("ok")) {
				handler.finish();
				return true;
			} else if (name.equals("error")) {
				handler.addDirectoryTree(errorText(line));
				return false;
			} else if (name.equals("M")) {
				handler.removeFile(rest);
			} else if (name.equals("E")) {
				handler.addFile(rest);
			} else if (name.equals("MT")) {
				String fragment = taggedText(rest);
				if (fragment != null) {
					handler.addDirectory(fragment);
				}
			} else if (name.equals("Checked-in") || name.equals("New-entry")) {
				// Two lines follow: the repository file name and the entry line.
				String repository = readLine(charset);
				String entryLine = readLine(charset);
				String fileName = baseName(repository);
				if (name.equals("Checked-in")) {
					handler.updateFile(rest, fileName, entryLine);
				} else {
					handler.recordFile(rest, fileName, entryLine);
				}
			} else if (name.equals("Updated") || name.equals("Created")
					|| name.equals("Update-existing") || name.equals("Merged")) {
				// Four lines follow (repository file, entry line, mode, length), then the file's
				// bytes.
				String repository = readLine(charset);
				String entryLine = readLine(charset);
				String mode = readLine(charset);
				int size = readLength(charset);
				String fileName = baseName(repository);
				RepositoryPath path = RepositoryPath.fromPath(PathFormatter.joinPath(
						CvsPathRoot.of(rest).getPath(), fileName));
				CvsEntry entry = CvsEntry.parseEntryLine(entryLine);
				// The file's bytes follow on the shared input; the next readLine starts after them
				// only if exactly size bytes are consumed.
				ResponseData data = new ResponseData(input, connection.progress());
				listener.onFileStart(path, entry);
				if (name.equals("Merged")) {
					handler.replaceFile(rest, repository, entryLine, mode, size, data);
				} else {
					handler.addNewFile(rest, repository, entryLine, mode, size, data);
				}
				listener.onFileEnd(path, entry);
			} else if (name.equals("Removed")) {
				handler.deleteFile(rest, baseName(readLine(charset)));
			} else if (name.equals("Remove-entry")) {
				handler.forgetFile(rest, baseName(readLine(charset)));
			} else if (name.equals("Copy-file")) {
				String repository = readLine(charset);
				handler.setProperty(rest, baseName(repository), readLine(charset));
			} else if (name.equals("Set-static-directory")) {
				handler.markAdded(rest, readLine(charset));
			} else if (name.equals("Clear-static-directory")) {
				handler.markRemoved(rest, readLine(charset));
			} else if (name.equals("Set-sticky")) {
				String repository = readLine(charset);
				handler.setTag(rest, repository, readLine(charset));
			} else if (name.equals("Clear-sticky")) {
				handler.markDeleted(rest, readLine(charset));
			} else if (name.equals("Template")) {
				String repository = readLine(charset);
				int size = readLength(charset);
				handler.addFileRevision(rest, repository, size,
						new ResponseData(input, connection.progress()));
			} else if (name.equals("Mod-time")) {
				handler.setDate(parseModTime(rest));
			} else if (name.equals("Mode")) {
				handler.setStickyTag(rest);
			} else if (name.equals("Module-expansion")) {
				handler.removeDirectory(rest);
			} else if (name.equals("Valid-requests")) {
				handler.ignoreOutput(rest);
			} else if (name.equals("Kopt")) {
				// The keyword mode of the next file is also part of its entry line.
				continue;
			} else {
				// Any unknown response ends the request with an exception.
				throw new ServerSetupException("Unexpected response from the server: " + line);
			}
		}
	}

	/**
	 * The part of the line being built that an <code>MT</code> response adds: "newline" ends the
	 * line, "+tag" and "-tag" only open and close a group (<code>null</code>), any other tag adds
	 * its text (e.g. "fname dir/a.txt" adds "dir/a.txt").
	 */
	private static String taggedText(String tagged) {
		if (tagged.equals("newline")) {
			return "\n";
		}
		if (tagged.startsWith("+") || tagged.startsWith("-")) {
			return null;
		}
		int space = tagged.indexOf(' ');
		// A tag without text adds "".
		return space < 0 ? "" : tagged.substring(space + 1);
	}

	/** The text of an "error" response: "error", an optional error code, then the message. */
	private static String errorText(String line) {
		// "error" is 5 characters, so 6 skips "error "; "error 1 no such file" gives "no such
		// file".
		String rest = line.length() > 5 ? line.substring(6) : "";
		int space = rest.indexOf(' ');
		return space < 0 ? rest : rest.substring(space + 1);
	}

	/** The last element of a repository file name. */
	private static String baseName(String repositoryFile) {
		// Without a slash the whole name is returned, as lastIndexOf gives -1.
		return repositoryFile.substring(repositoryFile.lastIndexOf('/') + 1);
	}

	/** Reads the length line of a file transmission. */
	private int readLength(String charset) throws IOException, CvsException {
		String line = readLine(charset);
		try {
			// Surrounding spaces are allowed; anything but a number ends the request.
			return Integer.parseInt(line.trim());
		} catch (NumberFormatException e) {
			throw new ServerSetupException("Unsupported file transmission: " + line);
		}
	}

	/** Reads one response line (without its "\n") straight from the stream. */
	private String readLine(String charset) throws IOException {
		// Read byte by byte so no bytes past the line, such as file contents, are taken; decoding
		// only at the end keeps multi-byte characters whole.
		ByteArrayOutputStream line = new ByteArrayOutputStream(128);
		while (true) {
			int b = input.read();
			if (b < 0) {
				// End of stream mid-line is an error; the partial line is dropped.
				throw new IOException("The server closed the connection.");
			}
			if (b == '\n') {
				return new String(line.toByteArray(), charset);
			}
			line.write(b);
		}
	}

	/** Parses a Mod-time such as "16 Mar 2004 10:11:12 -0000"; an unknown format gives null. */
	private static Date parseModTime(String text) {
		// US locale so English month names parse whatever the default locale; a new format each
		// call, as SimpleDateFormat keeps state.
		SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm:ss Z", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return format.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
