package calmelio;

/**
 * The texts of the Project Pop-up preferences page.
 */
final class PrefLabels {
	private PrefLabels() {
	}

	static String checkLabel() {
		return "Show the state of the selected directory's project";
	}

	static String minLabel() {
		return "Projects in the pop-up";
	}

	static String maxLabel() {
		// The label states the allowed range of the project count.
		return "From 10 to 50 projects";
	}
}
