/*
 * Returns the labels and tooltips of the edit, undo, search and go-to actions, one tooltip for
 * choosing a file and two window titles. Only the labels Go to Line, Find and Replace go through
 * Localizer.localize; every other string is returned as written.
 */
package calmelio;

/**
 * Labels and tooltips of the standard editing actions, and a few window titles.
 */
public final class Texts {

	/**
	 * The private constructor keeps the class from being instantiated, since all its methods are
	 * static.
	 */
	private Texts() {
	}

	public static String getCopyLabel() {
		return "Copy";
	}

	public static String getCopyTooltip() {
		return "Copy the selection to the clipboard.";
	}

	public static String getCutLabel() {
		return "Cut";
	}

	public static String getCutTooltip() {
		return "Move the selection to the clipboard.";
	}

	public static String getPasteLabel() {
		return "Paste";
	}

	public static String getPasteTooltip() {
		return "Insert the content of the clipboard.";
	}

	public static String getUndoLabel() {
		return "Undo";
	}

	public static String getUndoTooltip() {
		return "Undo the last change.";
	}

	public static String getRedoLabel() {
		return "Redo";
	}

	public static String getRedoTooltip() {
		return "Redo the last undone change.";
	}

	public static String getGotoLabel() {
		// This label is passed through the Localizer, unlike Copy, Cut, Paste, Undo and Redo.
		return Localizer.localize("Go to Line");
	}

	public static String getGotoTooltip() {
		return "Go to a line by its number.";
	}

	public static String getFindLabel() {
		return Localizer.localize("Find");
	}

	public static String getFindTooltip() {
		return "Search for a text.";
	}

	/**
	 * Unlike Find, this label and Find Previous are returned as written.
	 */
	public static String getNextLabel() {
		return "Find Next";
	}

	public static String getNextTooltip() {
		return "Search for the next occurrence of the text.";
	}

	public static String getPreviousLabel() {
		return "Find Previous";
	}

	public static String getPreviousTooltip() {
		return "Search for the previous occurrence of the text.";
	}

	public static String getReplaceLabel() {
		return Localizer.localize("Replace");
	}

	public static String getReplaceTooltip() {
		return "Search for a text and replace it.";
	}

	public static String getBrowseTooltip() {
		return "Choose with a file chooser.";
	}

	public static String getOpenProjectTitle() {
		return "Open Project";
	}

	/**
	 * This method has no "get" prefix, unlike the other accessors here.
	 */
	public static String preferencesTitle() {
		return "User Interface";
	}
}
