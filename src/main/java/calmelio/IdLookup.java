package calmelio;

/**
 * Finds the text stored for an id.
 */
interface IdLookup {

  /** @return the text for the id, or null if there is none */
  String lookup(String id);
}
