package calmelio;

import java.io.IOException;

/**
 * Receives the lines of a two-sided compare in order, for export. Line numbers are 1-based.
 */
public interface CompareWriter {

	void addRemovedLine(String content, int lineNumber);

	void addAddedLine(String content, int lineNumber);

	/**
	 * The left and right contents, with the line number on each side.
	 */
	void addEqualLines(String left, String right, int lA, int lB);

	void addChangedLines(String left, String right, int lA, int lB);

	/**
	 * @param wrapWidth characters per visual line, or -1 for no wrapping
	 */
	void setWrapWidth(int wrapWidth);

	void close() throws IOException;
}
