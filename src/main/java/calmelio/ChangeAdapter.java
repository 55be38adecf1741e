package calmelio;

/**
 * Shows the caret position of a compare window in its status bar ("line:column").
 */
final class ChangeAdapter implements CaretPositionListener {
	private final ChangeCountStatus status;

	ChangeAdapter(ChangeCountStatus status) {
		this.status = (ChangeCountStatus) Checks.requireNonNull(status);
	}

	public void setPosition(int line, int column) {
		// The label text is replaced on every caret move, built from the 1-based line and column.
		ChangeCountStatus.getCountLabel(status).setText(ChangeCountStatus.rangeText(status, line, column));
	}
}
