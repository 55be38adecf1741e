package calmelio;

import java.io.IOException;

/**
 * A set of files and directories a command works on, handed out directory by directory.
 */
public interface ListenerKey {

	/**
	 * Passes every directory and then its files to the writer.
	 */
	void writeTo(ArgumentWriter writer) throws IOException;
}
