/*
 * Shows the selected revision of a log window as read-only, word-wrapped text. The constructor
 * registers a listener on the LogContext, so each state change re-renders from
 * context.getSelection(). It also renders once for the state at creation. With no selection the
 * text is empty.
 */
package calmelio;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The details of the selected revision of a log window: number, date, author, state, tags and
 * log message; empty unless one revision is selected.
 */
final class RevisionDetailsPanel {
	private final LogContext context;
	private final JTextArea text = new JTextArea(8, 40);
	private final JScrollPane component = new JScrollPane(text);

	RevisionDetailsPanel(LogContext context) {
		this.context = (LogContext) Checks.requireNonNull(context);
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		context.addListener(new StateListener() {
			public void stateChanged() {
				refresh();
			}
		});
		refresh();
	}

	public JComponent getComponent() {
		return component;
	}

	/** Shows the selected revision as it is now. */
	public void refresh() {
		ViewItem item = context.getSelection();
		text.setText(item == null ? "" : describe(item));
		// Moving the caret to 0 keeps the scroll pane at the top of the new text.
		text.setCaretPosition(0);
	}

	private static String describe(ViewItem item) {
		Revision2 revision = item.getRevision();
		StringBuffer buffer = new StringBuffer();
		buffer.append("Revision: ").append(revision.getNumber()).append('\n');
		// Formatted in the default locale's date-time style; a date of 0 shows the epoch.
		buffer.append("Date: ").append(DateFormat.getDateTimeInstance().format(new Date(revision.getDate())))
				.append('\n');
		buffer.append("Author: ").append(revision.getAuthor()).append('\n');
		buffer.append("State: ").append(revision.getState()).append('\n');
		buffer.append("Branch: ").append(item.getRef().getName()).append('\n');
		// With no tags the line is left out; otherwise tags are joined by spaces, e.g. "Tags: A
		// B".
		if (!item.getTags().isEmpty()) {
			buffer.append("Tags:");
			for (Iterator it = item.getTags().iterator(); it.hasNext();) {
				buffer.append(' ').append(it.next());
			}
			buffer.append('\n');
		}
		// A blank line separates the header from the log; a null log shows as nothing rather than
		// "null".
		buffer.append('\n').append(revision.getLog() != null ? revision.getLog() : "");
		return buffer.toString();
	}
}
