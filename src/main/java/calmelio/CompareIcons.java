/*
 * Builds the ignore-whitespace toolbar icon once at class load and returns that one shared
 * instance each time.
 */
package calmelio;

import java.awt.Color;

import javax.swing.Icon;

/**
 * Toolbar icons of the compare options.
 */
public final class CompareIcons {

	private static final Icon IGNORE_WHITESPACE = new PaintedIcon("W", new Color(96, 96, 96), 16);

	private CompareIcons() {
	}

	public static Icon ignoreWhitespace() {
		return IGNORE_WHITESPACE;
	}
}
