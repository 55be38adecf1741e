package calmelio;

/**
 * Lets an action go to the next change of the item a {@link CaretSelectionTracker} has selected;
 * the action hears when the selection changes, so it can follow whether there is one.
 */
public final class EnableGate implements SelectionListener {
	private final CaretSelectionTracker tracker;
	private final StateChangeListener listener;

	public EnableGate(CaretSelectionTracker tracker, StateChangeListener listener) {
		this.tracker = (CaretSelectionTracker) Checks.requireNonNull(tracker);
		this.listener = (StateChangeListener) Checks.requireNonNull(listener);
		// Registers itself at construction, so the listener hears every selection change from then
		// on; nothing here removes the registration.
		tracker.addListener(this);
	}

	/**
	 * Whether there is a change after the caret in the selected item.
	 */
	public boolean isAvailable() {
		// The current item is checked first; the next change is only looked up when there is one.
		return tracker.getCurrent() != null && tracker.getSelectionState().getAfter() != null;
	}

	/**
	 * Selects the change after the caret.
	 */
	public void trigger() {
		if (isAvailable()) {
			tracker.setSelection(tracker.getCurrent(), tracker.getSelectionState().getAfter());
		}
	}

	public void selectionChanged() {
		listener.onStateChanged();
	}
}
