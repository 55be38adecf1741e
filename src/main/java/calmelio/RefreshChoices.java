package calmelio;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The choice of the Refresh dialog ({@link OptionsPanel2}): which files the remote state is read
 * for, the selected files (the selected directory when none is selected), the selected directory
 * or the whole project.
 */
final class RefreshChoices {
	private final ButtonGroup group = new ButtonGroup();
	private final RadioOption files = new RadioOption("Selected files", group);
	private final RadioOption directory = new RadioOption("Selected directory", group);
	private final RadioOption project = new RadioOption("Whole project", group);

	RefreshChoices() {
		// Starts with the selected files chosen, so one option is always selected.
		reset();
	}

	void register(ComponentRegistry registry) {
		files.register(registry);
		directory.register(registry);
		project.register(registry);
	}

	JComponent component() {
		JPanel panel = new JPanel(new GridLayout(3, 1));
		panel.add(files.getComponent());
		panel.add(directory.getComponent());
		panel.add(project.getComponent());
		return panel;
	}

	/**
	 * Offers the directories only when the remote source is a directory the repository knows.
	 *
	 * @param remoteSource whether a directory rather than files is the source
	 * @param localDirectory whether the selected directory is unknown to CVS
	 */
	void refresh(boolean remoteSource, boolean localDirectory, ComboContent content) {
		// Files cannot be chosen when a directory is the source.
		files.setEnabled(!remoteSource);
		// A directory unknown to CVS cannot be chosen.
		directory.setEnabled(!localDirectory);
		// The project option needs at least one checkout in the content.
		project.setEnabled(content.hasItems());
		if (remoteSource) {
			// Moves the choice off the disabled files option, so it is never left selected.
			directory.select();
		}
	}

	/**
	 * True when the selected-files option is chosen.
	 */
	boolean first() {
		return files.isSelected();
	}

	/**
	 * True when the selected-directory option is chosen.
	 */
	boolean second() {
		return directory.isSelected();
	}

	/**
	 * True when the whole-project option is chosen.
	 */
	boolean third() {
		return project.isSelected();
	}

	/** Back to the selected files. */
	void reset() {
		files.select();
	}
}
