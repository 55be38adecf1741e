package calmelio;

import java.awt.Color;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Texts and labels of the report and repository panels.
 */
public final class Labels {

	private Labels() {
	}

	/**
	 * A label that wraps its text over several lines.
	 */
	public static JComponent createMultiLine(String text, Color color) {
		// Uses the look and feel's label font so the text matches plain labels.
		JComponent area = WrappedTextArea.createWrappedArea(text, UIManager.getFont("Label.font"), 400);
		area.setForeground(color);
		return area;
	}

	/**
	 * "start - end", or only the end when there is no start.
	 */
	public static String format(Date start, Date end, DateFormat format) {
		if (start == null) {
			// Only the start may be null; the end is always formatted.
			return format.format(end);
		}
		return format.format(start) + " - " + format.format(end);
	}

	/**
	 * "name (date)".
	 */
	public static String formatHeader(String name, Date date, DateFormat format) {
		// The date must not be null; it is always formatted.
		return name + " (" + format.format(date) + ")";
	}

	// working copy report

	public static String title() {
		return "Working Copy Report";
	}

	public static String description() {
		return "Compares the working copy with the repository.";
	}

	// repository report

	public static String reportTitle() {
		return "Repository Report";
	}

	public static String reportSubtitle() {
		return "Changes in the repository";
	}

	// repository actions panel

	public static String getTitle() {
		return "Repository Actions";
	}

	public static String getFileLabel() {
		return "Files";
	}

	public static String getLogLabel() {
		return "Log";
	}

	// revision or tag panel

	public static String getRevisionTitle() {
		return "Select Revision";
	}

	public static String getHeadLabel() {
		return "HEAD";
	}

	public static String getRevisionLabel() {
		return "Revision or tag";
	}
}
