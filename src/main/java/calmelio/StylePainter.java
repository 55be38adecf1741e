package calmelio;

import java.awt.Font;

/**
 * Draws text in the external style where the options allow it, else in the default style; a
 * missing style leaves the font as it is.
 */
public final class StylePainter implements TextStyle {
	private final DefaultStyle defaultStyle;
	private final ExternalStyle externalStyle;
	/**
	 * This is false until setOptions is called, so the default style is used at first.
	 */
	private boolean useExternal;

	public StylePainter(DefaultStyle defaultStyle, ExternalStyle externalStyle) {
		this.defaultStyle = defaultStyle;
		this.externalStyle = externalStyle;
	}

	/**
	 * @param useExternal whether the external style is used
	 */
	public void setOptions(boolean useExternal) {
		this.useExternal = useExternal;
	}

	public Font deriveFont(Font base) {
		// The external style is used only when enabled and present; otherwise the default style is
		// used.
		final TextStyle style = useExternal && externalStyle != null ? (TextStyle) externalStyle : defaultStyle;
		// With neither style, the base font is returned unchanged.
		return style != null ? style.deriveFont(base) : base;
	}
}
