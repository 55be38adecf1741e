/*
 * Scans history records and raises a flag when a non-exclusive record with at least five fields
 * names a user other than the original value.
 */
package calmelio;

final class ChangeDetector extends HistorySelector {
  private final String originalValue;
  private boolean changed;

  public ChangeDetector(String originalValue) {
    this.originalValue = originalValue;
  }

  public void select(String value, boolean exclusive) {
    if (exclusive) {
      return;
    }
    // The second token is the user; the fifth must exist, or the record is ignored.
    FieldTokenizer tokenizer = new FieldTokenizer(value);
    tokenizer.next();
    String user = tokenizer.next();
    tokenizer.next();
    tokenizer.next();
    if (tokenizer.next() == null) {
      return;
    }
    if (user.equals(originalValue)) {
      return;
    }
    // Once set, the flag stays true, because clear() does not reset it.
    changed = true;
  }

  public void clear() {
  }

  public boolean hasChanged() {
    return changed;
  }
}
