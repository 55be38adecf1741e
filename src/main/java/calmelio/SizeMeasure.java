package calmelio;

import java.awt.Component;

/**
 * Reads one size value (minimum or preferred width or height) of a component.
 */
public interface SizeMeasure {

	/**
	 * The size value this measure reads for the component.
	 */
	int measure(Component component);
}
