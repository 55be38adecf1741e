package calmelio;

import java.awt.Color;

/**
 * The colours a change is drawn in: its fill and, a little darker, its outline.
 */
public final class ChangeColor {
	private final Color fill;

	public ChangeColor(Color fill) {
		this.fill = (Color) Checks.requireNonNull(fill);
	}

	public Color getFill() {
		return fill;
	}

	public Color getOutline() {
		// Each channel is scaled to three quarters: fill (200, 100, 40) gives outline (150, 75,
		// 30). The outline is opaque.
		return new Color(fill.getRed() * 3 / 4, fill.getGreen() * 3 / 4, fill.getBlue() * 3 / 4);
	}
}
