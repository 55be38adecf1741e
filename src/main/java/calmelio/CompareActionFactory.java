package calmelio;

/**
 * Makes the Compare action of a view that has no compare of its own: it shows the changes of the
 * selected file again, with the compare settings as they are now.
 */
final class CompareActionFactory {
	private CompareActionFactory() {
	}

	/**
	 * The action only calls the view's toggled callback; the other parameters play no part in it.
	 */
	static MenuAction create(final ToggleCallback view, CompareSettings settings, ViewModel errors, DialogDisplayer dialogs) {
		return new MenuAction() {
			public void perform() {
				view.toggled();
			}
		};
	}
}
