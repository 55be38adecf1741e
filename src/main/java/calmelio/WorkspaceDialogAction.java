package calmelio;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * The window that shows the content of a {@link DialogSource} for a project, titled with the
 * project's name ({@link ActionFactory}).
 */
final class WorkspaceDialogAction extends DialogHolder {
	private final DialogSource content;

	/**
	 * @param parent the frame the window is placed on, may be <b>null</b>
	 */
	WorkspaceDialogAction(DialogSource content, Workspace workspace, JFrame parent) {
		// The content is attached last, so it gets a window whose title is already set.
		super(parent);
		this.content = (DialogSource) Checks.requireNonNull(content);
		setTitle(workspace.getName());
		content.attach(this);
	}

	protected JComponent createPanel() {
		return content.createPanel();
	}

	protected JMenuBar createMenuBar() {
		return content.createMenuBar();
	}

	protected JComponent createContent() {
		return content.createContent();
	}

	/**
	 * The window serves as its own frame.
	 */
	public DialogHolder getFrame() {
		return this;
	}
}
