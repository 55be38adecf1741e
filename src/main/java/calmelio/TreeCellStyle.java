package calmelio;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The colours of tree cells, taken from the look and feel's tree colours when asked for.
 */
public class TreeCellStyle {

	/** The style the renderers share. */
	public static final TreeCellStyle defaultStyle = new TreeCellStyle();

	/** The text colour of a node that has no colour of its own. */
	public Color getDefaultForeground() {
		// Null if the look and feel defines no such colour.
		return UIManager.getColor("Tree.textForeground");
	}

	/**
	 * The text colour of a cell: disabled trees use the disabled colour, selected cells the
	 * selection colour, and other cells the node's own colour or the default.
	 */
	public Color getTextColor(boolean enabled, boolean focused, boolean selected, Color color) {
		// Disabled takes precedence over selected.
		if (!enabled) {
			return UIManager.getColor("Label.disabledForeground");
		}
		if (selected) {
			return UIManager.getColor("Tree.selectionForeground");
		}
		return color != null ? color : getDefaultForeground();
	}

	/** The colour of a second, less important line of text. */
	public Color getSecondaryTextColor(boolean enabled, boolean selected, boolean focused) {
		if (!enabled) {
			return UIManager.getColor("Label.disabledForeground");
		}
		if (selected) {
			return UIManager.getColor("Tree.selectionForeground");
		}
		// A fixed gray, not taken from the look and feel.
		return Color.gray;
	}

	/**
	 * The background of a cell: the selection background for selected cells in an enabled tree,
	 * otherwise the given colour (null paints none).
	 */
	public Color getBackground(boolean enabled, boolean focused, boolean selected, Color color) {
		// Selected cells in a disabled tree keep the given colour.
		if (selected && enabled) {
			return UIManager.getColor("Tree.selectionBackground");
		}
		return color;
	}

	/** The colour of the dashed focus rectangle, or null for none. */
	public Color getFocusColor() {
		return UIManager.getColor("Tree.selectionBorderColor");
	}

	/** True if the focus rectangle spans the icon as well as the text. */
	public boolean isFullWidthFocus() {
		// False when the look and feel does not define the key.
		return UIManager.getBoolean("Tree.drawsFocusBorderAroundIcon");
	}
}
