package calmelio;

import java.io.File;

import javax.swing.JLabel;

/**
 * The details of the selected entry: a title, subtitle and status line above a diff of the entry
 * against its local file ({@link LabelUpdater} fills them). Nothing in the program makes one.
 */
final class DetailsPanel {
	private JLabel titleLabel;
	private JLabel subtitleLabel;
	private JLabel statusLabel;
	private DiffViewer viewer;
	private File localFile;
	private String title;
	private DetailsController controller;

	/**
	 * Each accessor reads one field of the given panel; a null panel throws NullPointerException.
	 */
	static JLabel getTitleLabel(DetailsPanel owner) {
		return owner.titleLabel;
	}

	static JLabel getSubtitleLabel(DetailsPanel owner) {
		return owner.subtitleLabel;
	}

	static JLabel getStatusLabel(DetailsPanel owner) {
		return owner.statusLabel;
	}

	static DiffViewer getViewer(DetailsPanel owner) {
		return owner.viewer;
	}

	static File getLocalFile(DetailsPanel owner) {
		return owner.localFile;
	}

	static String getTitle(DetailsPanel owner) {
		return owner.title;
	}

	static DetailsController getController(DetailsPanel owner) {
		return owner.controller;
	}
}
