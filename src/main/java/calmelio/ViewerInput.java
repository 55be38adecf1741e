package calmelio;

import java.io.File;

/**
 * The local file a {@link DiffViewer} compares with, and its title.
 */
final class ViewerInput {
	private final File file;
	private final String title;

	/**
	 * Either value may be null; neither is checked.
	 */
	ViewerInput(File file, String title) {
		this.file = file;
		this.title = title;
	}
}
