package calmelio;

import java.io.IOException;

/**
 * The lines of a text being compared, filled line by line and read back by index.
 */
interface LineSource {

	/** Appends the next line. */
	void add(Line line) throws IOException;

	/** Writes out what is still held back, once all lines are added. */
	void flush() throws IOException;

	/** The number of lines. */
	int size();

	/** The line at <code>index</code>. */
	Line get(int index) throws IOException;

	/** The hash of the line at <code>index</code>, for comparing lines without reading them. */
	int getHash(int index) throws IOException;
}
