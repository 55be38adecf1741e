package calmelio;

/**
 * A check box option shown in a message dialog, such as "do not ask again".
 */
public interface DialogOption {
	/** The text of the check box. */
	String getLabel();

	/** Called after the dialog if the user ticked the box (and did not cancel). */
	void onSelected();
}
