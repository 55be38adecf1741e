package calmelio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The Goto File dialog: lists the files of the project whose names start with the typed text
 * (wildcards * and ?); the file chosen from the list is the result.
 */
final class GotoFileDialog extends BaseDialog {
	/**
	 * Kept as given, not copied; each update reads its current content.
	 */
	private final List files;
	private final JTextField nameField = new JTextField(30);
	private final DefaultListModel matches = new DefaultListModel();
	private final JList list = new JList(matches);

	/**
	 * @param files the {@link FileEntry}s to choose from
	 */
	GotoFileDialog(List files) {
		this.files = files;
		setTitle("Goto File");
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double-click confirms the dialog only while a file is selected.
				if (e.getClickCount() == 2 && getSelectedFile() != null) {
					performAction();
				}
			}
		});
		// All three document events rerun the filter, so every edit updates the list at once.
		nameField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				update();
			}

			public void removeUpdate(DocumentEvent e) {
				update();
			}

			public void changedUpdate(DocumentEvent e) {
				update();
			}
		});
		// Run once before initComponents, so the list matches the initial field text from the
		// start.
		update();
		initComponents();
	}

	protected JComponent createComponent() {
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		JPanel name = new JPanel(new BorderLayout(6, 0));
		name.add(new JLabel("File name:"), BorderLayout.WEST);
		name.add(nameField, BorderLayout.CENTER);
		panel.add(name, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(list);
		scroll.setPreferredSize(new Dimension(400, 250));
		panel.add(scroll, BorderLayout.CENTER);
		return panel;
	}

	protected void checkInput() throws PrefsException {
		if (getSelectedFile() == null) {
			// The error is shown at the name field.
			throw new PrefsException(nameField, "Please choose a file from the list.");
		}
	}

	/** The chosen file, or <b>null</b>. */
	public FileEntry getSelectedFile() {
		Object value = list.getSelectedValue();
		// Every entry is a Match, since update() is the only place that adds entries.
		return value != null ? ((Match) value).file : null;
	}

	/** Lists the files whose names match the typed text followed by any text; selects the first. */
	private void update() {
		// The appended * makes the typed text a prefix: typing "Ma" gives the pattern "Ma*", which
		// matches a name such as "Main.java".
		PathMatcher matcher = new ExtensionMatcher(nameField.getText() + "*");
		// Clearing also drops the selection; it is set again below when something matches.
		matches.clear();
		for (Iterator it = files.iterator(); it.hasNext();) {
			FileEntry file = (FileEntry) it.next();
			if (matcher.matches(file.getName())) {
				matches.addElement(new Match(file));
			}
		}
		if (!matches.isEmpty()) {
			// The first match is preselected so confirming at once picks it; with no match nothing
			// is selected and checkInput rejects the dialog.
			list.setSelectedIndex(0);
		}
	}

	/** A listed file, shown by its path in the working copy. */
	private static final class Match {
		final FileEntry file;

		Match(FileEntry file) {
			this.file = file;
		}

		/**
		 * The list shows the path, while matching uses only the name.
		 */
		public String toString() {
			return file.getPath();
		}
	}
}
