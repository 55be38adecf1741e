/*
 * Supplies the fixed English texts of the compare view actions through static methods, grouped per
 * action as a menu name, a description and, for some actions, a shorter label.
 */
package calmelio;

/**
 * Names, descriptions and toolbar texts of the compare view actions.
 */
public final class DiffTexts {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private DiffTexts() {
	}

	public static String takeLeftName() {
		return "Take Left";
	}

	/**
	 * Take Left copies from left to right, so its description speaks of replacing the right side;
	 * Take Right below is the mirror case.
	 */
	public static String takeLeftDescription() {
		return "Replaces the right-side text of the current difference by the left-side text.";
	}

	public static String takeLeftShortName() {
		return "Left";
	}

	public static String takeRightName() {
		return "Take Right";
	}

	public static String takeRightDescription() {
		return "Replaces the left-side text of the current difference by the right-side text.";
	}

	public static String takeRightShortName() {
		return "Right";
	}

	/**
	 * The layout and scrolling actions have only a name and a description, with no short name.
	 */
	public static String layoutBesideName() {
		return "Left Beside Right";
	}

	public static String layoutBesideDescription() {
		return "Shows the left file beside the right file.";
	}

	public static String layoutOverName() {
		return "Left Over Right";
	}

	public static String layoutOverDescription() {
		return "Shows the left file above the right file.";
	}

	public static String syncScrollingName() {
		return "Synchronize Scrolling";
	}

	public static String syncScrollingDescription() {
		return "Scrolls both files together.";
	}

	public static String previousDiffName() {
		return "Previous Difference";
	}

	public static String previousDiffDescription() {
		return "Goes to the previous difference.";
	}

	public static String previousDiffShortName() {
		return "Previous";
	}

	public static String nextDiffName() {
		return "Next Difference";
	}

	public static String nextDiffDescription() {
		return "Goes to the next difference.";
	}

	public static String nextDiffShortName() {
		return "Next";
	}
}
