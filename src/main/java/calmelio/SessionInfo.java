package calmelio;

import java.awt.Color;
import java.awt.Font;

/**
 * What the compare windows of the application share: the colours of the kinds of changes and the
 * font and tab size of the text panels.
 */
public final class SessionInfo implements Palette, PanelConfig {
	/**
	 * Font and tab size come from the default panel settings, while the colours are the
	 * highlighter's fixed constants shared by all windows.
	 */
	private final PanelConfig panelConfig = new DefaultPanelConfig();

	public Color getRemovedColor() {
		return FancyHighlighter.REMOVED;
	}

	public Color getAddedColor() {
		return FancyHighlighter.ADDED;
	}

	public Color getChangedColor() {
		return FancyHighlighter.CHANGED;
	}

	public Font getFont() {
		return panelConfig.getFont();
	}

	public int getTabSize() {
		return panelConfig.getTabSize();
	}
}
