package calmelio;

import javax.swing.UIManager;

/**
 * Takes the lines of the change at the caret from one side into the other ("take left" puts the
 * left side's lines into the right side).
 */
final class TakeChangeAction extends MenuAction {
	private final MergeView view;
	private final boolean toLeft;

	TakeChangeAction(MergeView view, boolean toLeft) {
		this.view = (MergeView) Checks.requireNonNull(view);
		this.toLeft = toLeft;
	}

	public void perform() {
		final DiffHunk hunk = currentChange();
		// With no change at the caret, or a read-only receiving side, the user gets the look and
		// feel's error feedback instead of a silent no-op.
		if (hunk == null || !target().isEditable()) {
			UIManager.getLookAndFeel().provideErrorFeedback(target());
			return;
		}
		ApplyChangeAction.apply(view.getLeftEditor(), view.getRightEditor(), hunk, toLeft);
	}

	public boolean isAvailable() {
		// Same conditions as in perform, so the menu state matches what perform would do.
		return target().isEditable() && currentChange() != null;
	}

	private DiffEditor target() {
		return toLeft ? view.getLeftEditor() : view.getRightEditor();
	}

	/**
	 * The change at the caret of the editor with the focus, or of the receiving editor.
	 */
	private DiffHunk currentChange() {
		final DiffEditor editor = view.getTextViews().getCurrentEditor();
		// If the focus is in neither editor, the caret of the receiving editor decides the change.
		final DiffEditor source = editor == view.getLeftEditor() || editor == view.getRightEditor() ? editor : target();
		return ApplyChangeAction.findChange(source, source.getCaretLine());
	}
}
