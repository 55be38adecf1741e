package calmelio;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The repository shown in a main window: its location, its file table and the view of it.
 * Changes are reported to listeners through the window's status notifier.
 */
public final class RepositoryModel {
	private final StatusNotifier notifier;
	private final String url;
	private final FileTreeIndex fileTable = new FileTreeIndex();
	private final JPanel view;

	public RepositoryModel(StatusNotifier notifier, String url) {
		this.notifier = (StatusNotifier) Checks.requireNonNull(notifier);
		this.url = url;
		view = new JPanel(new BorderLayout());
		// A null url gives an empty label.
		view.add(new JLabel(url != null ? url : ""), BorderLayout.NORTH);
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Listeners are registered with the window's notifier, not kept by this model.
	 */
	public void addListener(StatusListener listener) {
		notifier.addListener(listener);
	}

	public FileTreeIndex getFileTable() {
		return fileTable;
	}

	public JComponent getView() {
		return view;
	}

	/**
	 * Tells the listeners that entries of the file table changed.
	 *
	 * @param structure whether entries may also have been added or removed, so the view is
	 * revalidated as well
	 */
	public void fireChanged(boolean structure) {
		// Revalidating redoes the layout, needed only when rows may have come or gone. The repaint
		// always follows, and listeners are told last.
		if (structure) {
			view.revalidate();
		}
		view.repaint();
		notifier.fireChanged();
	}
}
