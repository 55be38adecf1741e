package calmelio;

import java.util.List;

/**
 * What a project window is opened with: its files, the selected ones, its title.
 */
final class FrameOptions {
	private final List nodes;
	private final List selection;
	private final String title;

	/**
	 * The lists are kept as given, not copied.
	 */
	FrameOptions(List nodes, List selection, String title) {
		this.nodes = nodes;
		this.selection = selection;
		this.title = title;
	}

	/** The files ({@link FileEntry}). */
	List getNodes() {
		return nodes;
	}

	/**
	 * The files selected when the window opens.
	 */
	List getSelection() {
		return selection;
	}

	String getTitle() {
		return title;
	}
}
