package calmelio;

/**
 * Gives the texts shown for a named item.
 */
public interface NamedItemLabeler {

  /**
   * The label and the description are asked for separately for each item.
   */
  String getLabel(NamedItem data);

  String getDescription(NamedItem data);
}
