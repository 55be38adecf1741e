package calmelio;

import java.awt.Color;

/**
 * The colours of a text whose changed lines are coloured by the kind of their change: removed,
 * added or changed lines in the colours of the compare windows' palette, unchanged ones in none.
 */
public final class ChangeColorScheme implements ColorProvider {
	private final ChangeColor removed;
	private final ChangeColor added;
	private final ChangeColor modified;

	/**
	 * The three colours are read from the palette once and kept.
	 */
	public ChangeColorScheme(Palette palette) {
		removed = new ChangeColor(palette.getRemovedColor());
		added = new ChangeColor(palette.getAddedColor());
		modified = new ChangeColor(palette.getChangedColor());
	}

	public Color getForeground() {
		return Color.BLACK;
	}

	public Color getHighlightColor() {
		return null;
	}

	/**
	 * The colour of a kind of change, or null for unchanged text.
	 */
	public ChangeColor getColor(ChangeType type) {
		if (type == ChangeType.REMOVED) {
			return removed;
		}
		if (type == ChangeType.ADDED) {
			return added;
		}
		// UNCHANGED and any other type get null, meaning no colour.
		return type == ChangeType.MODIFIED ? modified : null;
	}
}
