package calmelio;

/**
 * Files From Subdirectories: when selected, the files of the subdirectories are shown, too.
 */
final class ViewRecursiveAction extends MenuAction {
	private final CompareSource source;

	ViewRecursiveAction(CompareSource source) {
		this.source = (CompareSource) Checks.requireNonNull(source);
		setPersistent(true);
		setSelected(source.isRecursive());
	}

	public void perform() {
		source.setRecursive(isSelected());
	}
}
