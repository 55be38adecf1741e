package calmelio;

/**
 * The lines ({@link LineElement}s) of a {@link DocumentModel}, found by index or by offset, and
 * the context they are painted in.
 */
public final class LineList {
	private final LineRootElement root;
	private final LineContext context;

	public LineList(LineRootElement root, LineContext context) {
		this.root = (LineRootElement) Checks.requireNonNull(root);
		this.context = (LineContext) Checks.requireNonNull(context);
	}

	public int size() {
		return root.lineCount();
	}

	/**
	 * The line at the index, or null if there is none.
	 */
	public TextLine getLine(int index) {
		return root.getLine(index);
	}

	/**
	 * The line that holds the offset; offsets past the end give the last line, and an empty text
	 * gives null.
	 */
	public TextLine lineAt(int offset) {
		if (root.lineCount() == 0) {
			return null;
		}
		// A negative element index is clamped to the first line.
		return root.getLine(Math.max(0, root.getElementIndex(offset)));
	}

	public LineContext getContext() {
		return context;
	}
}
