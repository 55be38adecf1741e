package calmelio;

/**
 * How a button of a button bar behaves and looks.
 */
public final class ButtonStyle {

	/** The default button, run by Enter. */
	public static final ButtonStyle DEFAULT = new ButtonStyle("default");
	/** The button that closes the dialog, run by Escape. */
	public static final ButtonStyle CLOSE = new ButtonStyle("close");
	/** An ordinary button. */
	public static final ButtonStyle PLAIN = new ButtonStyle("plain");
	/** A small button with narrow margins. */
	public static final ButtonStyle COMPACT = new ButtonStyle("compact");

	private final String name;

	/**
	 * The only instances are the four constants, so styles are compared with ==.
	 */
	private ButtonStyle(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
