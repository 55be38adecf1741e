package calmelio;

import java.util.List;
import java.util.Map;

/**
 * Hands the changes an {@link AsyncLoader} found to the content they were found for.
 */
public final class BlockFetcher {
	private final LoadSettings settings;
	private final LoadSettings content;

	public BlockFetcher(LoadSettings settings, LoadSettings content) {
		this.settings = (LoadSettings) Checks.requireNonNull(settings);
		this.content = content;
	}

	/**
	 * @param properties the figures of the result, or null
	 */
	public void load(List blocks, Map properties) {
		// Results are dropped when there is no content or the settings are no longer valid.
		if (content == null || !settings.isValid()) {
			return;
		}
		content.setChanges(blocks);
	}
}
