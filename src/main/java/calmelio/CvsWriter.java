package calmelio;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes client requests to the server's input stream. Request text is encoded in the connection's
 * charset; file contents are sent as a length line followed by the bytes.
 */
public final class CvsWriter {
	private final OutputStream out;
	private final WorkingDir workingDir;
	private final String charset;

	/**
	 * @param out the stream to the server
	 * @param workingDir the working copy whose files are sent
	 * @param charset the name of the charset for request text
	 */
	public CvsWriter(OutputStream out, WorkingDir workingDir, String charset) {
		ArgChecks.checkNotNull(out);
		ArgChecks.checkNotNull(workingDir);
		ArgChecks.checkNotNull((Object) charset);
		this.out = out;
		this.workingDir = workingDir;
		this.charset = charset;
	}

	/** Writes request text as it is. */
	public void write(String text) throws IOException {
		// An unknown charset name fails here, at the first write, with an IOException, not in the
		// constructor.
		out.write(text.getBytes(charset));
	}

	/** Writes one request. */
	public void writeRequest(CvsRequest request) throws IOException {
		write(request.describe());
	}

	/** Writes a <code>Directory</code> request. */
	public void writeDirectory(DirectoryProblem directory) throws IOException {
		write(directory.describe());
	}

	/**
	 * Sends the contents of a working-copy file: its length on a line of its own, then the bytes.
	 * Text files are sent with "\n" line ends, as the server keeps them.
	 */
	public void writeFile(RepositoryPath path, boolean binary) throws IOException {
		// The whole file is read first: its length must go out before the bytes, and for text
		// files it is only known once CR LF pairs are shortened.
		byte[] data = readFile(workingDir.toFile(path), binary);
		write(String.valueOf(data.length) + '\n');
		out.write(data);
	}

	/** Sends everything written so far. */
	public void flush() throws IOException {
		out.flush();
	}

	private static byte[] readFile(File file, boolean binary) throws IOException {
		// Sized from the file's length, at least 16 bytes.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream((int) Math.max(file.length(), 16));
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		try {
			int b;
			while ((b = in.read()) >= 0) {
				// A carriage return that starts a CR LF pair is dropped from text files.
				if (!binary && b == '\r') {
					// mark(1) lets the byte after a lone CR be read again: "a\r\nb" gives "a\nb",
					// "a\rb" stays "a\rb".
					in.mark(1);
					int next = in.read();
					if (next == '\n') {
						buffer.write('\n');
						continue;
					}
					buffer.write(b);
					// A CR at the end of the file is kept; with no byte read there is nothing to
					// reset.
					if (next < 0) {
						break;
					}
					in.reset();
					continue;
				}
				buffer.write(b);
			}
		} finally {
			in.close();
		}
		return buffer.toByteArray();
	}
}
