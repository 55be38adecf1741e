package calmelio;

/**
 * A style given from outside the view (for example for a file type).
 */
public interface ExternalStyle extends TextStyle {
}
