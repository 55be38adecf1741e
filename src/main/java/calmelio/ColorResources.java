package calmelio;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * Colours and fonts of texts in dialogs and panels.
 */
public final class ColorResources {

	/**
	 * Fixed colours that do not follow the look and feel.
	 */
	private static final Color HEADING = new Color(0, 51, 102);
	private static final Color HINT = new Color(96, 96, 96);
	private static final Color WARNING = new Color(176, 0, 0);

	private ColorResources() {
	}

	/** Colour of ordinary texts, taken from the look and feel. */
	public static Color getTextColor() {
		// Look and feels may lack this key; black is used then.
		final Color color = UIManager.getColor("Label.foreground");
		return color != null ? color : Color.black;
	}

	/** Colour of headings and emphasized texts. */
	public static Color heading() {
		return HEADING;
	}

	/** Colour of hints and notes, less prominent than ordinary text. */
	public static Color getHintColor() {
		return HINT;
	}

	public static Color getWarningColor() {
		return WARNING;
	}

	/** A fixed-width font of the size of ordinary labels. */
	public static Font monospaceFont() {
		final Font font = UIManager.getFont("Label.font");
		// Falls back to size 12 when the look and feel has no label font.
		return new Font("Monospaced", Font.PLAIN, font != null ? font.getSize() : 12);
	}
}
