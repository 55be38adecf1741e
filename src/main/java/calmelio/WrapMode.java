package calmelio;

/**
 * How a text view breaks lines that are wider than the view.
 */
public interface WrapMode {

	/**
	 * Whether lines wider than the view are broken rather than kept whole.
	 */
	boolean isWrapping();
}
