package calmelio;

/**
 * What a project window shows: the files of its options.
 */
final class ProjectContentView implements ContentView {
	private final FrameOptions options;

	ProjectContentView(FrameOptions options) {
		// Null options are rejected here, when the view is built.
		this.options = (FrameOptions) Checks.requireNonNull(options);
	}
}
