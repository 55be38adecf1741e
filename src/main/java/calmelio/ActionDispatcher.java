package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The selected rows of a file list window as the selection its actions work on. While disabled
 * (the window is not ready) nothing counts as selected, and wrapped actions are disabled too.
 */
final class ActionDispatcher implements FileSelection {
	private final DataModel model;
	private final List listeners = new ArrayList();
	private boolean enabled = true;

	ActionDispatcher(DataModel model) {
		this.model = (DataModel) Checks.requireNonNull(model);
		// Every change of the table selection is passed on to the listeners.
		model.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				fireSelectionChanged();
			}
		});
	}

	public void addListener(SelectionListener listener) {
		listeners.add(listener);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Listeners are told even if the state did not change, so wrapped actions always check
		// again.
		fireSelectionChanged();
	}

	public boolean hasSelection() {
		return enabled && !model.getSelectionModel().isSelectionEmpty();
	}

	/** The logs ({@link FileLog}) of the selected rows. */
	public List getSelectedLogs() {
		List logs = new ArrayList();
		// hasSelection is checked on every row, so a disabled dispatcher yields an empty list.
		for (int row = 0; hasSelection() && row < model.getRowCount(); row++) {
			if (model.getSelectionModel().isSelectedIndex(row)) {
				logs.add(model.getLog(row));
			}
		}
		return logs;
	}

	/** The local files ({@link FileEntry}) of the selected rows. */
	public List getSelection() {
		List files = new ArrayList();
		for (Iterator it = getSelectedLogs().iterator(); it.hasNext();) {
			// Keeps the order of the selected rows.
			files.add(model.entryOf((FileLog) it.next()));
		}
		return files;
	}

	/**
	 * The flags are ignored: the result is exactly the files of the selected rows, and no
	 * directories are entered.
	 */
	public Collection collectFiles(boolean recurse, boolean includeHidden) {
		List files = new ArrayList();
		for (Iterator it = getSelection().iterator(); it.hasNext();) {
			files.add(((FileEntry) it.next()).getFile());
		}
		return files;
	}

	/** The action, enabled only while this selection is. */
	public MenuAction wrap(final MenuAction action) {
		final MenuAction wrapped = new MenuAction() {
			public boolean isAvailable() {
				// Available only while both this dispatcher and the wrapped action allow it.
				return enabled && action.isAvailable();
			}

			public void perform() {
				action.perform();
			}
		};
		// This listener is never removed, so it ties the wrapped action to this dispatcher for its
		// whole life.
		addListener(new SelectionListener() {
			public void selectionChanged() {
				wrapped.setEnabled(wrapped.isAvailable());
			}
		});
		return wrapped;
	}

	private void fireSelectionChanged() {
		// A copy, so a listener may add listeners while being told.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((SelectionListener) it.next()).selectionChanged();
		}
	}
}
