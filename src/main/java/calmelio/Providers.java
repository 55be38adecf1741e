package calmelio;

/**
 * Creates the text components of the sides of a compare view.
 */
public interface Providers {

	/**
	 * Creates the editor of the left side when left is true, else of the right side.
	 */
	DiffEditor createEditor(boolean left);
}
