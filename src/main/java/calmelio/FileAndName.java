/*
 * Immutable pair of a file and a name, read through the static accessors; the owner given to the
 * package constructor is not stored.
 */
package calmelio;

import java.io.File;

final class FileAndName {
	private final File file;
	private final String name;

	private FileAndName(File file, String name) {
		this.file = file;
		this.name = name;
	}

	private File getFile() {
		return this.file;
	}

	private String getName() {
		return this.name;
	}

	FileAndName(File file, String name, FileNameCollector owner) {
		this(file, name);
	}

	static String nameOf(FileAndName f) {
		return f.getName();
	}

	static File fileOf(FileAndName f) {
		return f.getFile();
	}
}
