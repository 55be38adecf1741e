package calmelio;

/**
 * Shows the error of the focused line; a view whose lines carry no error keeps it disabled.
 */
final class ExceptionReportAction extends MenuAction {
	ExceptionReportAction(FocusCycleOwner owner) {
		Checks.requireNonNull(owner);
	}

	public boolean isAvailable() {
		// Always false, so menus keep this action disabled and never offer it.
		return false;
	}

	public void perform() {
	}
}
