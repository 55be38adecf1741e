package calmelio;

import java.io.IOException;

/**
 * The lines of a text, each with its line break, as compared by the diff.
 */
public interface LineSequence2 {

	/** No line break (last line of a text without a final break). */
	int EOL_NONE = 0;
	/**
	 * "\n".
	 */
	int EOL_LF = 1;
	/**
	 * "\r\n", counted as one break.
	 */
	int EOL_CRLF = 2;
	/**
	 * A lone "\r".
	 */
	int EOL_CR = 3;

	int size();

	/**
	 * @return the bytes of the line, including its line break
	 */
	RawBytes getLine(int index) throws IOException;

	/**
	 * @return one of the EOL_ constants
	 */
	int getLineEnding(int index) throws IOException;
}
