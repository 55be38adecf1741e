package calmelio;

/**
 * Listener on the options and fields of a form ({@link ChangeEvent2}); told after one of them
 * changed.
 */
public interface OptionsPanel {
	/**
	 * Called after the option changed.
	 *
	 * @param event the option that changed
	 */
	void onStateChanged(ChangeEvent2 event);
}
