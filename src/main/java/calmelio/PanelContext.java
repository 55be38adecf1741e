package calmelio;

import java.util.List;

/**
 * What the parts and actions of a panel work with: the session whose dialogs and commands they
 * use and, for a repository view, the target that runs its requests, the window context and the
 * source of its events. As a {@link ComparatorResolver} it tells why selected files cannot be
 * shown in the project.
 */
public final class PanelContext implements ComparatorResolver {
	private final Session session;
	private final Target target;
	private final ActionContext2 context;
	private final Object eventSource;

	public PanelContext(Session session) {
		this.session = (Session) Checks.requireNonNull(session);
		// A session-only context: target, window context and event source are null, and dialogs go
		// to the session.
		this.target = null;
		this.context = null;
		this.eventSource = null;
	}

	public PanelContext(Target target, ActionContext2 context, Object eventSource) {
		this.target = (Target) Checks.requireNonNull(target);
		this.context = (ActionContext2) Checks.requireNonNull(context);
		// The session is taken from the window context, not given separately.
		this.session = context.getSession();
		this.eventSource = eventSource;
	}

	public Session getSession() {
		return session;
	}

	/** The displayer of the panel's dialogs. */
	public DialogDisplayer getDialogDisplayer() {
		return context != null ? context.getDialogDisplayer() : session;
	}

	/** The target that runs the panel's requests, or <b>null</b>. */
	public Target getTarget() {
		return target;
	}

	/** The window context, or <b>null</b>. */
	public ActionContext2 getContext() {
		return context;
	}

	/** The source of the panel's events, or <b>null</b>. */
	public Object getEventSource() {
		return eventSource;
	}

	/**
	 * Selects the local file of the first of the files in the project's window; tells why when
	 * the window has no project open or the working copy has no such file.
	 */
	public String getErrorMessage(List files) {
		// The checks run in this order; the first failing one gives the message.
		if (files.isEmpty()) {
			return "No file is selected.";
		}
		if (context == null || context.getWorkspace() == null) {
			return "No project is open.";
		}
		// The context must be a MainFrame here; any other ActionContext2 fails the cast.
		WorkingCopyPanel view = ((MainFrame) context).getMainPanel().getFiles();
		// Only the first file is looked up, by equals, among the working copy's files.
		int index = view.getAllFiles().indexOf(files.get(0));
		if (index < 0) {
			return "Could not find a corresponding local file.";
		}
		view.selectFile((FileEntry) view.getAllFiles().get(index));
		((MainFrame) context).toFront();
		// Null means no error: the file is selected and its window brought to front.
		return null;
	}
}
