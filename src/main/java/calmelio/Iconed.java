package calmelio;

import javax.swing.Icon;

/**
 * An object with an icon, shown for example in trees.
 */
public interface Iconed {

	/**
	 * The icon shown next to the object.
	 */
	Icon getIcon();
}
