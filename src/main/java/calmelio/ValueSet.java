package calmelio;

import java.util.LinkedHashSet;

/**
 * The values of a key of a {@link MultiValueMap} that holds more than one value, in the order
 * they were added.
 */
final class ValueSet extends LinkedHashSet {

  /**
   * The map argument is not used; it only gives the constructor the form its callers use.
   */
  ValueSet(MultiValueMap map) {
  }
}
