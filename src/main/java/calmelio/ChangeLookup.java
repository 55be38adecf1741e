package calmelio;

/**
 * Finds the next change of a diff pane's text.
 */
final class ChangeLookup {
	private ChangeLookup() {
	}

	/**
	 * The lines of the first change after the line, or null if none follows.
	 */
	static LineRange lookup(LineElement line, LineList lines) {
		// Starts after the given line, so a change at that line itself is not found.
		for (int i = line.getLineIndex() + 1; i < lines.size(); i++) {
			final TextLine first = lines.getLine(i);
			if (first.getItem() instanceof ChangeBlock && ((ChangeBlock) first.getItem()).getType() != ChangeType.UNCHANGED) {
				final ChangeBlock block = (ChangeBlock) first.getItem();
				return new LineRange(first, lines.getLine(Math.max(i, Math.min(block.getEndLine(), lines.size() - 1))));
			}
		}
		return null;
	}
}
