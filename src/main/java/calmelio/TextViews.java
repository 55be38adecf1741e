package calmelio;

/**
 * The text views of a {@link MergeView}, for the actions that work on the one with the focus
 * (copy, find, go to line, undo).
 */
public final class TextViews implements FocusCycleOwner, ListContext {
	private final MergeView view;

	public TextViews(MergeView view) {
		this.view = (MergeView) Checks.requireNonNull(view);
	}

	public FocusCycle getFocusCycle() {
		return view.getFocusCycle();
	}

	/**
	 * The editor with the focus, or the left one if neither has it.
	 */
	public DiffEditor getCurrentEditor() {
		final FocusComponent focused = view.getFocusCycle().getFocusedComponent();
		// Any focused component other than an editor also gives the left editor.
		return focused instanceof DiffEditor ? (DiffEditor) focused : view.getLeftEditor();
	}

	public UndoRedoTracker getCurrentTracker() {
		return getCurrentEditor().getUndoTracker();
	}

	/**
	 * The other editor than the current one.
	 */
	public DiffEditor getOtherEditor() {
		// If the current editor is the left one, the right one; otherwise the left one.
		return getCurrentEditor() == view.getLeftEditor() ? view.getRightEditor() : view.getLeftEditor();
	}
}
