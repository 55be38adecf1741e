package calmelio;

import java.awt.Font;

/**
 * A monospaced 12 point font and tabs of 4 columns.
 */
public final class DefaultPanelConfig implements PanelConfig {
	/**
	 * A single font instance is returned to every caller.
	 */
	private static final Font FONT = new Font("Monospaced", Font.PLAIN, 12);

	public Font getFont() {
		return FONT;
	}

	public int getTabSize() {
		return 4;
	}
}
