/*
 * Paints a square icon as a rounded square filled with the colour and outlined in a darker shade,
 * with the letter, if any, in white bold centred on it.
 */
package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * A plain generated icon: a coloured rounded square with a letter, used where no image file
 * exists.
 */
final class PaintedIcon implements Icon {

	private final String letter;
	private final Color color;
	private final int size;

	PaintedIcon(String letter, Color color, int size) {
		this.letter = letter;
		this.color = color;
		this.size = size;
	}

	public int getIconWidth() {
		return size;
	}

	public int getIconHeight() {
		return size;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing goes to a copy so the hint, colour and font set here stay off the caller's
		// graphics.
		final Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(color);
			g2.fillRoundRect(x + 1, y + 1, size - 2, size - 2, 4, 4);
			g2.setColor(color.darker());
			// The outline is one pixel narrower than the fill because drawRoundRect covers width
			// plus one pixel; for size 16 both end at x + 15.
			g2.drawRoundRect(x + 1, y + 1, size - 3, size - 3, 4, 4);
			if (letter.length() > 0) {
				g2.setColor(Color.white);
				// Two thirds of the size, at least 8: size 16 gives 10 and size 9 gives 8.
				g2.setFont(new Font("Dialog", Font.BOLD, Math.max(8, size * 2 / 3)));
				final FontMetrics metrics = g2.getFontMetrics();
				final int textX = x + (size - metrics.stringWidth(letter)) / 2;
				// This centres the text's line box vertically, then adds the ascent to get the
				// baseline.
				final int textY = y + (size - metrics.getHeight()) / 2 + metrics.getAscent();
				g2.drawString(letter, textX, textY);
			}
		} finally {
			g2.dispose();
		}
	}
}
