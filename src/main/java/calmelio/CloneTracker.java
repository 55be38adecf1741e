package calmelio;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Records, for one cloning run, which contents are cloned and how every written content is held.
 * A content that is owned twice would be cloned twice; that is reported as an error.
 */
final class CloneTracker {

  /** Content to the {@link ValueType} it was last written as. */
  private final Map kinds = new IdentityHashMap();

  /** Records a content that is cloned. */
  void register(Content source) {
    // Only rejects null; register records nothing in the map.
    Checks.requireNonNull(source);
  }

  /**
   * Records how a value, or each element of a collection, is written.
   */
  void track(Object data, ValueType type) {
    if (data == null) {
      return;
    }
    // Each element is tracked on its own, and nested collections recursively; the collection
    // itself is never recorded.
    if (data instanceof Collection) {
      for (Iterator i = ((Collection) data).iterator(); i.hasNext();) {
        track(i.next(), type);
      }
      return;
    }
    // Only Content values are recorded; any other value is ignored.
    if (!(data instanceof Content)) {
      return;
    }
    Object previous = kinds.get(data);
    // A second OWNED write of the same content is the double ownership this class reports.
    if (previous == ValueTypes.OWNED && type == ValueTypes.OWNED) {
      Checks.logError("Content '" + data + "' is owned more than once.");
    }
    // Once OWNED, a content keeps that type; later writes of another type do not overwrite it.
    if (previous != ValueTypes.OWNED) {
      kinds.put(data, type);
    }
  }

  /** How the content was written, or null if it was not. */
  ValueType getType(Content content) {
    return (ValueType) kinds.get(content);
  }
}
