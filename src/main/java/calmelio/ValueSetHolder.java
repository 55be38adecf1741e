package calmelio;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A table value made of a set of texts, such as the labels of an entry; shown joined by
 * {@link ListValueFormatter}.
 */
final class ValueSetHolder {

  private final Set values;

  ValueSetHolder(Set values) {
    // Copies the set, so later changes to the caller's set do not show here; a null set fails.
    this.values = new LinkedHashSet(values);
  }

  /** The texts in their first-added order; read-only. */
  public Set getValues() {
    return Collections.unmodifiableSet(values);
  }
}
