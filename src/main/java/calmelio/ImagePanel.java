/*
 * Paints one icon offset by the component's insets. It reports the icon size plus the insets as
 * both its preferred and its minimum size.
 */
package calmelio;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Shows an icon at its own size, inside the component's insets.
 */
public class ImagePanel extends JComponent {
	private final Icon icon;

	public ImagePanel(Icon icon) {
		this.icon = (Icon) Checks.requireNonNull(icon);
	}

	public Dimension getPreferredSize() {
		Insets insets = getInsets();
		// For example, a 16 by 16 icon with a 2-pixel border on every side gives a preferred size
		// of 20 by 20.
		return new Dimension(icon.getIconWidth() + insets.left + insets.right,
				icon.getIconHeight() + insets.top + insets.bottom);
	}

	public Dimension getMinimumSize() {
		// Minimum equals preferred, so a layout is not asked to shrink the panel below the icon
		// plus its insets.
		return getPreferredSize();
	}

	protected void paintComponent(Graphics g) {
		Insets insets = getInsets();
		icon.paintIcon(this, g, insets.left, insets.top);
	}
}
