package calmelio;

/**
 * An entry with a primary and a secondary part, either of which may be missing (null).
 */
interface StatusEntry {

  Object getPrimary();

  Object getSecondary();
}
