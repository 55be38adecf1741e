package calmelio;

import java.awt.Color;

/**
 * The highlight colours of added, removed and changed lines.
 */
public interface DiffColors {

	Color getAddedColor();

	Color getRemovedColor();

	Color getChangedColor();
}
