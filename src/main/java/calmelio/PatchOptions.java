package calmelio;

import java.io.IOException;
import java.io.Writer;

/**
 * The line-end style used when files are written (entries files, ignore lists, patches).
 */
public interface PatchOptions {

	/**
	 * Writes one line break in this style.
	 */
	void writeEol(Writer writer) throws IOException;
}
