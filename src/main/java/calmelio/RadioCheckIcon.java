/*
 * Icon, 12 pixels square, that paints a filled dot in the on color for a selected button and
 * paints nothing for an unselected one. The component passed to paintIcon must be an
 * AbstractButton, or the cast fails.
 */
package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.plaf.UIResource;

class RadioCheckIcon implements Icon, UIResource {
	private final Color onColor;
	private final Color offColor;
	final WindowsLookAndFeelTweaks owner;
	
	public RadioCheckIcon(WindowsLookAndFeelTweaks owner, Color onColor, Color offColor) {
		this.owner = owner;
		this.onColor = onColor;
		this.offColor = offColor;
	}
	
	public int getIconWidth() {
		return 12;
	}
	
	public int getIconHeight() {
		return 12;
	}
	
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2 = (Graphics2D) g;
		// The previous antialiasing hint is saved here and restored in finally, so the Graphics
		// keeps its earlier setting even if painting throws.
		Object oldHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		try {
			boolean on = ((AbstractButton) c).isSelected();
			if (on) {
				g2.setColor(onColor);
				// The dot is inset by 3 on each side, so a 12 by 12 icon gets a 6 by 6 circle at
				// x+3, y+3.
				g2.fillOval(x + 3, y + 3, getIconWidth() - 6,
						getIconHeight() - 6);
			}
		} finally {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
		}
	}
}
