/*
 * Shows the repository profiles the handler supplies in a single-selection list, each drawn as its
 * name followed by its CVSROOT in brackets. Every completed selection change is reported to the
 * handler with this panel as the selection. refresh reloads the rows from the handler and restores
 * the chosen profile, and setItems copies another selection's item into this list.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The repository profiles of the import dialog, one of which the directory is imported into.
 */
final class ImportFileList extends JPanel implements ItemSelection {
	private final FileListHandler handler;
	/**
	 * The model behind the list; refresh empties it and refills it from the handler's rows.
	 */
	private final DefaultListModel rows = new DefaultListModel();
	private final JList list = new JList(rows);
	private final JLabel label = new JLabel("Import into:");

	ImportFileList(FileOperationPanel owner, FileListHandler handler, TableSettings layout, Session session) {
		super(new BorderLayout(0, 4));
		this.handler = (FileListHandler) Checks.requireNonNull(handler);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setVisibleRowCount(4);
		list.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList view, Object value, int index, boolean selected,
					boolean focused) {
				super.getListCellRendererComponent(view, value, index, selected, focused);
				if (value instanceof Repository) {
					// Only profiles get the custom text; any other value keeps the default
					// renderer's text.
					setText(((Repository) value).getName() + " (" + WorkingCopySession.cvsRootOf((Repository) value) + ")");
				}
				return this;
			}
		});
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Waits for the final event of a change, so the handler gets one select call per
				// change instead of one per drag step.
				if (!e.getValueIsAdjusting()) {
					ImportFileList.this.handler.select(ImportFileList.this);
				}
			}
		});
		add(label, BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
	}

	/** Names the directory to import in the label. */
	void setRootName(String name) {
		label.setText("Import " + name + " into:");
	}

	/** Selects the items' profile. */
	void setItems(ItemSelection items) {
		Object item = items.getSelectedItem();
		// A null item leaves the current choice alone, and the equality check skips re-selecting
		// and scrolling when the list already shows it.
		if (item != null && item != list.getSelectedValue()) {
			list.setSelectedValue(item, true);
		}
	}

	/** Shows the profiles again, keeping the chosen one (the one chosen last time at first). */
	void refresh() {
		// The selection is read before the model is cleared, because clearing removes it.
		Object selected = list.getSelectedValue();
		if (selected == null) {
			selected = handler.getLastChosen();
		}
		List profiles = handler.getRows();
		rows.clear();
		for (int i = 0; i < profiles.size(); i++) {
			rows.addElement(profiles.get(i));
		}
		// A remembered profile that is no longer among the rows leaves the list without a
		// selection.
		if (selected != null && profiles.contains(selected)) {
			list.setSelectedValue(selected, true);
		}
	}

	public Set getSelectedItems() {
		Object item = list.getSelectedValue();
		// Holds at most one item because the list allows single selection only; a fresh set is
		// built for a selection.
		return item == null ? Collections.EMPTY_SET : new HashSet(Collections.singleton(item));
	}

	public Object getSelectedItem() {
		return list.getSelectedValue();
	}
}
