package calmelio;

import java.io.IOException;

/**
 * Hands the directories and files of a file set to an output writer.
 */
final class FileWriters {
	private FileWriters() {
	}

	/**
	 * Errors of the writer reach the caller as an IOException.
	 */
	static void writeAll(ListenerKey files, ArgumentWriter writer, FileSink sink) throws IOException {
		files.writeTo(writer);
	}
}
