package calmelio;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * The content of a revision window opened by {@link OpenWindowTask} for the revisions of a source.
 * Nothing in the program says what the window shows; it has its title only.
 */
final class RevisionWindowModel extends DialogSource {
	private final String title;

	RevisionWindowModel(RevisionPanel owner, Target target, RevisionSource source, String title, Object selection) {
		super(owner.getContext().getDialogDisplayer());
		this.title = title;
	}

	protected JComponent createPanel() {
		return new JPanel();
	}

	protected JMenuBar createMenuBar() {
		return null;
	}

	protected JComponent createContent() {
		return null;
	}

	protected void onAttached() {
		// The title is set once the window is attached, before the base class's attach steps run.
		getWindow().setTitle(title);
		super.onAttached();
	}
}
