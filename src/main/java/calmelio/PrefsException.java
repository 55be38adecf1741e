package calmelio;

/**
 * Thrown when an input in a dialog, wizard page or settings panel is not valid. It carries the
 * component holding the bad input, so the error can be shown next to it and the component can
 * be focused.
 */
public class PrefsException extends Exception {

	/**
	 * Any object may be the source; getSource hands back exactly what was passed.
	 */
	private final Object source;
	private final String title;

	/**
	 * @param source the component with the bad input, or null
	 * @param message the message shown to the user, or null to show none
	 */
	public PrefsException(Object source, String message) {
		// Leaves the title null, so getTitle returns null.
		this(source, null, message);
	}

	/**
	 * @param source the component with the bad input, or null
	 * @param title a short description of the problem
	 * @param message the explanation shown to the user
	 */
	public PrefsException(Object source, String title, String message) {
		// The message becomes the detail message that getMessage returns.
		super(message);
		this.source = source;
		this.title = title;
	}

	/**
	 * Creates an exception with neither source nor message, for input whose problem has already
	 * been reported.
	 */
	public static PrefsException create() {
		// All three are null, so there is nothing left to show; the exception only stops the
		// action.
		return new PrefsException(null, null, null);
	}

	public Object getSource() {
		return source;
	}

	/**
	 * Returns the short description, or null when there is none.
	 */
	public String getTitle() {
		return title;
	}
}
