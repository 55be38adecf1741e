package calmelio;

import java.util.List;
import java.util.Map;

/**
 * Applies the changes of a finished request of an {@link AsyncLoader} on the event thread.
 */
final class ApplyBlocksTask implements Runnable {
	private final AsyncLoader loader;
	private final LoadRequest request;
	private final List blocks;
	private final Map properties;

	ApplyBlocksTask(AsyncLoader loader, LoadRequest request, List blocks, Map properties) {
		this.loader = loader;
		this.request = request;
		this.blocks = blocks;
		this.properties = properties;
	}

	public void run() {
		// A request replaced meanwhile brings nothing; its successor reports the current state.
		if (!loader.isCurrent(request)) {
			return;
		}
		// Only the current request's blocks and properties reach the loader. Results of replaced
		// requests are dropped without notice.
		AsyncLoader.getLoader(loader).load(blocks, properties);
	}
}
