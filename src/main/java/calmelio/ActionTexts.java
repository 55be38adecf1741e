/*
 * Supplies the fixed English labels and the longer descriptions or tooltips for actions, each as a
 * static getter that returns a constant string. The getters come in pairs, a name and its
 * description, and the class holds no state.
 */
package calmelio;

/**
 * Names and descriptions of the actions shared by the file list and compare windows.
 */
public final class ActionTexts {
	/**
	 * The class has only static getters, so the private constructor keeps it from being
	 * instantiated.
	 */
	private ActionTexts() {
	}

	public static String getCompareName() {
		return "Compare";
	}

	public static String getCompareDescription() {
		return "Compare the selected file.";
	}

	public static String getLogName() {
		return "Log";
	}

	public static String getLogDescription() {
		return "Show log for selected file.";
	}

	public static String getRefreshName() {
		return "Refresh";
	}

	public static String getRefreshDescription() {
		return "Refresh the file information.";
	}

	public static String getSelectInProjectName() {
		return "Select Local File";
	}

	public static String getSelectInProjectDescription() {
		return "Select corresponding local file in project's main frame.";
	}

	/**
	 * The copy and auto scroll pairs name their second text a tooltip rather than a description.
	 */
	public static String copyName() {
		return "Copy";
	}

	public static String copyTooltip() {
		return "Copy the selected output text to the clipboard.";
	}

	public static String autoScrollName() {
		return "Auto Scroll";
	}

	public static String autoScrollTooltip() {
		return "Keep the end of the output in view while new lines arrive.";
	}

	public static String getCopyInfoName() {
		return "Copy Selected Information";
	}

	public static String getCopyInfoDescription() {
		return "Copy the displayed information for the selected files to the clipboard.";
	}

	/**
	 * This label names the option that adds files from subdirectories, and the description tells
	 * what turning it on does.
	 */
	public static String getRecursiveName() {
		return "Files From Subdirectories";
	}

	public static String getRecursiveDescription() {
		return "If selected, files from subdirectories will be shown.";
	}
}
