package calmelio;

import java.util.Collections;

/**
 * What the Refresh dialog ({@link OptionsPanel2}) of a window works with: the settings of its
 * remote-state option, whose items are the checkouts of the project, and the choice the dialog
 * was confirmed with.
 */
final class RefreshContext {
	private final ComboContent content = new ComboContent();
	/**
	 * All three stay false until set after a confirmed dialog.
	 */
	private boolean first;
	private boolean second;
	private boolean third;

	/** Lists the project's checkout as the only item, none without a project. */
	void setProject(Workspace workspace) {
		// An empty list leaves the content without items when there is no workspace or root path.
		content.setItems(workspace != null && workspace.getRootPath() != null
				? Collections.singletonList(workspace.getRootPath()) : Collections.EMPTY_LIST);
	}

	ComboContent getContent() {
		return content;
	}

	void setFirst(boolean first) {
		this.first = first;
	}

	void setSecond(boolean second) {
		this.second = second;
	}

	void setThird(boolean third) {
		this.third = third;
	}

	/** Whether the remote state of the selected files is read. */
	boolean isFirst() {
		return first;
	}

	/** Whether the remote state of the selected directory is read. */
	boolean isSecond() {
		return second;
	}

	/** Whether the remote state of the whole project is read. */
	boolean isThird() {
		return third;
	}
}
