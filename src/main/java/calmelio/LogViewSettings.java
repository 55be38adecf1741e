package calmelio;

/**
 * What the log graph shows: the tags of the revisions, and empty branches as nodes of their own
 * (otherwise their names are shown inline in the revision they start from).
 */
final class LogViewSettings {
	/**
	 * Both options default to true. Each LogWindow makes its own instance, so changes are not
	 * shared between windows.
	 */
	private boolean showTags = true;
	private boolean showEmptyBranches = true;

	public boolean isShowTags() {
		return showTags;
	}

	public void setShowTags(boolean showTags) {
		this.showTags = showTags;
	}

	public boolean isShowEmptyBranches() {
		return showEmptyBranches;
	}

	public void setShowEmptyBranches(boolean showEmptyBranches) {
		this.showEmptyBranches = showEmptyBranches;
	}
}
