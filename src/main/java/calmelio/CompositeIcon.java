/*
 * Paints up to two icons side by side within one fixed size, either given directly or derived from
 * the two icons. The left icon is always centered vertically at x. The right one sits at x plus
 * the stored gap, centered unless a non-negative offset fixes its top.
 */
package calmelio;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class CompositeIcon implements Icon {
	private final int width;
	private final int height;
	private final int gap;
	private final int offset;
	private Icon leftIcon;
	private Icon rightIcon;

	public CompositeIcon(int width, int height, int gap) {
		this(width, height, gap, -1);
	}

	public CompositeIcon(int width, int height, int gap, int offset) {
		this.height = height;
		this.gap = gap;
		this.offset = offset;
		this.width = width;
	}

	/**
	 * Here gap becomes the right icon's x position: left 16 wide, right 8 wide and gap 2 give a
	 * gap field of 18 and a width of 26.
	 */
	public CompositeIcon(Icon left, Icon right, int gap) {
		this.height = Math.max(left.getIconHeight(), right.getIconHeight());
		this.gap = left.getIconWidth() + gap;
		this.offset = -1;
		this.width = left.getIconWidth() + right.getIconWidth() + gap;
		this.leftIcon = left;
		this.rightIcon = right;
	}

	public int getIconWidth() {
		return this.width;
	}

	public int getIconHeight() {
		return this.height;
	}

	public void paintIcon(Component parent, Graphics g, int x, int y) {
		if (this.leftIcon != null) {
			int cy = this.leftIcon.getIconHeight();
			int yOffset = (this.height - cy) / 2;
			this.leftIcon.paintIcon(parent, g, x, y + yOffset);
		}

		if (this.rightIcon != null) {
			int cy = this.rightIcon.getIconHeight();
			// The three-argument constructors store offset -1, which centers: height 16 and an
			// icon 10 high give 3.
			int yOffset = this.offset >= 0 ? this.offset : (this.height - cy) / 2;
			this.rightIcon.paintIcon(parent, g, x + this.gap, y + yOffset);
		}
	}

	public void setLeftIcon(Icon icon) {
		this.leftIcon = icon;
	}

	public void setRightIcon(Icon icon) {
		this.rightIcon = icon;
	}
}
