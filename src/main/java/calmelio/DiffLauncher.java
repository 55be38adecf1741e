package calmelio;

/**
 * Compares two versions of a changeset entry in the built-in File Compare window.
 */
final class DiffLauncher {
	private DiffLauncher() {
	}

	/**
	 * The versions' files are taken as the entries keep them; the window is opened from the main
	 * window <code>context</code>.
	 */
	static void compare(ChangesetEntry left, RevisionSource leftSource, ChangesetEntry right,
			RevisionSource rightSource, ActionContext2 context) {
		// Both sides show the entries' files under their own names, and the window is titled with
		// the right file's name.
		DiffTask.launch(DiffSource.of(new DiffSide(left.getFile().getName(), left.getFile(), null, null, null)),
				DiffSource.of(new DiffSide(right.getFile().getName(), right.getFile(), null, null, null)),
				right.getFile().getName(), context, false);
	}
}
