package calmelio;

/**
 * A component that can mark itself, for example the input a reported problem comes from.
 */
public interface Highlightable {

  void setHighlighted(boolean highlighted);
}
