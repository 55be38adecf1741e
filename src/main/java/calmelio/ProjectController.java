package calmelio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

/**
 * The list of a project window's files and the details view, which shows the text of the selected
 * file.
 */
final class ProjectController {
	private final JList list;
	private final JTextComponent text;
	private final DetailsView details;
	private final String title;

	/**
	 * @param nodes the files ({@link FileEntry})
	 * @param selection the files selected first
	 */
	ProjectController(ProjectSelection selectionModel, ViewBuilder builder, List nodes, List selection, String title) {
		this.title = title;
		// The list holds an array copy of the nodes, so later changes to nodes do not show in it.
		list = new JList(nodes.toArray());
		list.setCellRenderer(new DefaultListCellRenderer() {
			public java.awt.Component getListCellRendererComponent(JList list, Object value, int index,
					boolean selected, boolean focused) {
				// Shows only the entry's name; every value must be a FileEntry, or the cast fails.
				return super.getListCellRendererComponent(list, ((FileEntry) value).getName(), index, selected, focused);
			}
		});
		for (Iterator it = selection.iterator(); it.hasNext();) {
			int index = nodes.indexOf(it.next());
			// Selected files that are not among the nodes are skipped.
			if (index >= 0) {
				list.addSelectionInterval(index, index);
			}
		}
		text = builder.createView();
		details = new DetailsView(new JScrollPane(text));
		// Added only after the first selection is set, so setting it does not reload once per
		// file; the call below loads it once.
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				reload();
			}
		});
		reload();
	}

	JComponent createComponent(ViewDecorator decorator) {
		return new JScrollPane(list);
	}

	DetailsView getDetailsView() {
		return details;
	}

	String getTitle() {
		return title;
	}

	/** Shows the list again. */
	void refresh() {
		list.repaint();
	}

	/** Reads the text of the selected file anew. */
	void reload() {
		// With several files selected, this is the first of them.
		FileEntry selected = (FileEntry) list.getSelectedValue();
		if (selected == null) {
			text.setText("");
			return;
		}
		File file = selected.getFile();
		try {
			// Decodes the bytes with the platform's default charset.
			text.setText(new String(Files.readAllBytes(file.toPath())));
		} catch (IOException e) {
			// On a read failure the error's message is shown in place of the text.
			text.setText(e.getMessage());
		}
		// Keeps the view at the start of the new text.
		text.setCaretPosition(0);
	}

	void activate() {
		list.requestFocusInWindow();
	}

	/** The component of the details view. */
	static final class DetailsView {
		private final JComponent component;

		DetailsView(JComponent component) {
			this.component = component;
		}

		JComponent getComponent() {
			return component;
		}
	}
}
