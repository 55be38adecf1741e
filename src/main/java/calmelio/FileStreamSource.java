/*
 * Each openStream call opens a new buffered stream at the start of the file; closing it is left to
 * the caller.
 */
package calmelio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The bytes of a local file.
 */
public final class FileStreamSource implements InputBuffer {
	private final File file;

	public FileStreamSource(File file) {
		this.file = (File) Checks.requireNonNull(file);
	}

	public InputStream openStream() throws IOException {
		return new BufferedInputStream(new FileInputStream(file));
	}
}
