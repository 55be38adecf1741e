package calmelio;

import java.awt.Color;

/**
 * Colours used where the settings give none.
 */
public final class DefaultColors {

	/** Light grey for visible whitespace. */
	public static final Color WHITESPACE = new Color(192, 192, 192);

	/** White background for files that can be edited. */
	public static final Color EDITABLE_BACKGROUND = Color.WHITE;

	/** Pale grey background for read-only files, so they stand apart from editable ones. */
	public static final Color READ_ONLY_BACKGROUND = new Color(240, 240, 240);

	/** Grey background of the gutter. */
	public static final Color GUTTER_BACKGROUND = new Color(228, 228, 228);

	/** Light blue for selected items. */
	public static final Color SELECTION = new Color(184, 207, 229);

	/**
	 * Holds constants only and is never instantiated.
	 */
	private DefaultColors() {
	}
}
