package calmelio;

/**
 * Gives the display text of an action.
 */
public abstract class ValueFormatter {

  /** The text shown for the action; it may end with a line separator. */
  public abstract String format(ActionId action);
}
