package calmelio;

/**
 * Opens the built-in compare window for two files, read-only, titled with their names.
 */
public final class InternalDiff {
	private InternalDiff() {
	}

	public static void open(CompareFile left, CompareFile right, ActionContext2 context) {
		// The title joins both names, for example "a.txt - b.txt".
		DiffTask.launch(DiffSource.of(left), DiffSource.of(right), left.getTitle() + " - " + right.getTitle(), context,
				false);
	}
}
