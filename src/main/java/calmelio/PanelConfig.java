package calmelio;

import java.awt.Font;

/**
 * How a text panel shows its text.
 */
public interface PanelConfig {
	Font getFont();

	/**
	 * The tab width the panel lays its text out with.
	 */
	int getTabSize();
}
