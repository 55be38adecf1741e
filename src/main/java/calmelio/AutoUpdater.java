package calmelio;

import java.net.URL;
import java.util.Date;

/**
 * The application's automatic update check: where the update feed lies and which version runs.
 */
public final class AutoUpdater {
	private final URL feedUrl;
	private final Registry registry;
	private final boolean enabled;

	/**
	 * @param feedUrl the update feed, <code>null</code> if it could not be determined
	 */
	public AutoUpdater(URL feedUrl, Registry registry, boolean enabled) {
		this.feedUrl = feedUrl;
		this.registry = (Registry) Checks.requireNonNull(registry);
		this.enabled = enabled;
	}

	/**
	 * @return the update feed, or <code>null</code>
	 */
	public URL getFeedUrl() {
		return feedUrl;
	}

	/**
	 * Checks run only when enabled and the feed is known.
	 */
	public boolean isEnabled() {
		// A null feed keeps checks off even when the flag is set.
		return enabled && feedUrl != null;
	}

	/**
	 * Checks the feed for newer versions of the running product and offers them. Nothing happens
	 * while the feed is unknown, nor, when <code>onlyIfEnabled</code> is set, while checks are
	 * disabled.
	 *
	 * @param runner runs the check
	 */
	public void update(ModuleRef settings, Date buildDate, String productId, boolean userInitiated,
			DialogDisplayer parent, ProgressListener runner, boolean onlyIfEnabled, UpdateOptions options) {
		// A null feed stops even a user-initiated check. When onlyIfEnabled is false, the enabled
		// flag is not consulted.
		if (feedUrl == null || (onlyIfEnabled && !isEnabled())) {
			return;
		}
		// The check is handed to the runner; when it runs is up to the runner.
		runner.run(new UpdateChecker(feedUrl, registry, buildDate, productId, userInitiated, parent,
				settings, options));
	}
}
