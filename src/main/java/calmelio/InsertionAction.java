package calmelio;

/**
 * Names of commands and options that are inserted into texts such as the tips of the day.
 */
public final class InsertionAction {
	private InsertionAction() {
	}

	/**
	 * Names are fixed English literals, the same on every call.
	 */
	public static String project_manager() {
		return "Project Manager";
	}

	/** The project setting that fetches text files unchanged (as binary, "cvs -kb"). */
	public static String cvs_dash_k() {
		return "Check out text files unchanged (cvs -kb)";
	}
}
