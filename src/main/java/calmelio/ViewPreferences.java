package calmelio;

/**
 * The preferences of a text view: whether parts are highlighted, the tab width and whether
 * external text styles are used.
 */
public interface ViewPreferences {

	boolean isHighlightEnabled();

	int getTabWidth();

	boolean getStyleOptions();
}
