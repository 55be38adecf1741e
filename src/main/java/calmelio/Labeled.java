package calmelio;

/**
 * An object with a human readable label, shown for example in trees.
 */
public interface Labeled {

	/**
	 * The text shown for the object.
	 */
	String getLabel();
}
