package calmelio;

import java.util.List;
import java.util.Map;

/**
 * Receives the changes (a List of {@link DiffHunk}s) that a {@link LoadRequest} found.
 */
public interface LoadCallback {

	/**
	 * Receives the changes without any figures of the result.
	 */
	void blocksLoaded(List newBlocks, LoadRequest request);

	/**
	 * @param properties figures of the result (see {@link LoadRequest#CHANGE_COUNT}), or null
	 */
	void blocksLoaded(List newBlocks, Map properties, LoadRequest request);
}
