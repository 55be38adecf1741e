package calmelio;

/**
 * The lines of one pane that a change (or the unchanged text) covers: a first and a last line,
 * inclusive; an empty block has its last line before its first, and sits before its first line.
 */
public abstract class ChangeBlock {
	private final ChangeType type;
	private final DiffHunk range;
	private final int startLine;
	private final int endLine;

	ChangeBlock(ChangeType type, DiffHunk range, int startLine, int endLine) {
		this.type = (ChangeType) Checks.requireNonNull(type);
		// A null range marks unchanged text; only the type must be given.
		this.range = range;
		// Lines are not checked here; an empty block has endLine below startLine.
		this.startLine = startLine;
		this.endLine = endLine;
	}

	public ChangeType getType() {
		return type;
	}

	/**
	 * The change found between the two texts, or null for unchanged text.
	 */
	public DiffHunk getRange() {
		return range;
	}

	public int getStartLine() {
		return startLine;
	}

	public int getEndLine() {
		return endLine;
	}
}
