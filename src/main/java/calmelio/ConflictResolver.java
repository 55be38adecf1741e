package calmelio;

import java.io.IOException;

/**
 * The built-in conflict solver.
 */
public interface ConflictResolver {

	/**
	 * @param conflictString the text to show for the conflict
	 */
	void resolve(MergeFileSet files, String conflictString) throws IOException;
}
