package calmelio;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps the changes a {@link LoadRequest} reported, for work that waits for them.
 */
public final class ResultCollector implements LoadCallback {
	/**
	 * An empty list before any load; properties stay null until then.
	 */
	private List blocks = Collections.EMPTY_LIST;
	private Map properties;

	public void blocksLoaded(List newBlocks, LoadRequest request) {
		// This form records no properties, so earlier ones are replaced by null.
		blocksLoaded(newBlocks, null, request);
	}

	public void blocksLoaded(List newBlocks, Map properties, LoadRequest request) {
		this.blocks = newBlocks;
		this.properties = properties;
	}

	public List getBlocks() {
		return blocks;
	}

	public Map getProperties() {
		return properties;
	}
}
