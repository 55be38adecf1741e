package calmelio;

/**
 * The styles of the text of a view.
 */
public interface StyleSet {

	TextStyle getStyle();
}
