package calmelio;

/**
 * Told when the focused item of a {@link FocusCycle} changes.
 */
public interface FocusChangeListener {
	/**
	 * Carries no details; the listener asks the cycle for the new state.
	 */
	void focusChanged();
}
