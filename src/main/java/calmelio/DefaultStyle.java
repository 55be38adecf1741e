package calmelio;

/**
 * The style of text that no external style is given for.
 */
public interface DefaultStyle extends TextStyle {
}
