package calmelio;

import java.awt.Color;

/**
 * The background colour that selected text is painted with; null while the text being painted is
 * not selected or the selection is hidden.
 */
public final class SelectionPainter {
	/**
	 * Null means no selection background is painted.
	 */
	private Color color;

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}
}
