package calmelio;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The details of an import: the file types of the directory's files (Text, Binary, Ignore) and
 * the default keyword mode, from which the import command is made.
 */
final class ImportDetails extends JPanel {
	/**
	 * The directory set by setFile, shared with the file types panel.
	 */
	private final ProjectRoot root = new ProjectRoot();
	private final RepositoryActionsPanel fileTypes;
	private final SettingsPanel keywordMode;
	/**
	 * A single space keeps the label one line high before any summary is shown.
	 */
	private final JLabel summary = new JLabel(" ");
	private String module;
	private String message;
	private Repository profile;

	ImportDetails(DialogDisplayer displayer, ReaderProvider readers) {
		super(new BorderLayout());
		fileTypes = new RepositoryActionsPanel(root, readers, displayer);
		keywordMode = new SettingsPanel(new SettingsSource() {
			// No keyword mode is preset.
			public KeywordMode2 getValue() {
				return null;
			}
		});
		// Filled before the tab is added, so the tab shows its settings at once.
		keywordMode.refresh();
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(Labels.getFileLabel(), fileTypes.getComponent());
		tabs.addTab(keywordMode.getTitle(), keywordMode.getComponent());
		add(tabs, BorderLayout.CENTER);
		add(summary, BorderLayout.SOUTH);
	}

	/** The profile the directory is imported into. */
	void setItems(ItemSelection items) {
		// The selected item has to be a Repository, or null.
		profile = (Repository) items.getSelectedItem();
		showSummary();
	}

	/** Scans the directory for its file types. */
	void setFile(File file) {
		// The same directory is not scanned again. file must not be null.
		if (!file.equals(root.getDirectory())) {
			root.setDirectory(file);
			fileTypes.refreshState();
		}
	}

	void setRevision(String revision) {
		module = revision;
		showSummary();
	}

	void setComment(String comment) {
		message = comment;
		showSummary();
	}

	/** The command line of the import, as far as it is known. */
	private void showSummary() {
		// "?" stands for a module not yet chosen. The tags are fixed, the same as in createImport.
		// For example: import -m "msg" mod vendor-tag release-tag (name).
		summary.setText("import -m \"" + (message != null ? message : "") + "\" " + (module != null ? module : "?")
				+ " vendor-tag release-tag" + (profile != null ? " (" + profile.getName() + ")" : ""));
	}

	/**
	 * The import of the directory as the module, with the message, the file types and the
	 * keyword mode chosen here.
	 */
	ImportCommand createImport(String module, String message) {
		ImportCommand command = new ImportCommand();
		// The module is passed as the command's repository.
		command.setRepository(module);
		command.setMessage(message);
		// Fixed tags, matching the summary.
		command.setVendorTag("vendor-tag");
		command.setReleaseTag("release-tag");
		// The file types and the keyword mode are applied after the message and tags.
		fileTypes.writeFileList(command);
		keywordMode.applySettings(command);
		return command;
	}
}
