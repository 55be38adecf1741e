/*
 * Recognizes merge conflict marker lines: a start marker naming this branch, the separator line,
 * and an end marker.
 */
package calmelio;

public final class ConflictMarkerParser implements ConflictMarkers {
	private final String branchName;

	public ConflictMarkerParser(String branchName) {
		this.branchName = branchName;
	}

	public boolean isStart(String line) {
		String s = "<<<<<<< ";
		// The text after the prefix must equal the branch name exactly, so "<<<<<<< main" matches
		// only for branch "main".
		if (!line.startsWith("<<<<<<< ")) return false;
		else return this.branchName.equals(line.substring("<<<<<<< ".length()));
	}

	public boolean isSeparator(String line) {
		return line.equals("=======");
	}

	public boolean isEnd(String line) {
		String s = ">>>>>>> ";
		if (!line.startsWith(">>>>>>> ")) return false;

		return TextUtils.isToken(line, ">>>>>>> ".length(), line.length());
	}
}
