package calmelio;

import java.io.IOException;

/**
 * Local operations on working-copy files that need no server.
 */
public interface CommandHelper {

	/**
	 * Adds <code>file</code> to the working copy's entries (<code>cvs add</code> done locally).
	 *
	 * @return whether the file was added; failures are reported through <code>context</code>
	 */
	boolean add(RepositoryPath file, ContextAdapter context) throws IOException;
}
