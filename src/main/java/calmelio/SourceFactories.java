package calmelio;

import java.io.File;

/**
 * The repository side of the files of a window: a file saved there refreshes the window's working
 * copy.
 */
final class SourceFactories {
	private SourceFactories() {
	}

	static SourceFactory of(ActionContext2 context) {
		// One refresher is created per call and used for every file the returned factory
		// processes.
		final FileHandler refresher = new WorkingCopyRefresher(context);
		return new SourceFactory() {
			public void process(File file) {
				refresher.process(file);
			}
		};
	}
}
