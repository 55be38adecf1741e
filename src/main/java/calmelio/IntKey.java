/*
 * Wraps an int for ordering, equality and hashing by its value; the hash code is the value itself.
 */
package calmelio;

/**
 * An integer used as an ordering key.
 */
public final class IntKey implements Comparable {
  private final int value;

  public IntKey(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public int compareTo(Object o) {
    // Throws ClassCastException when compared with anything that is not an IntKey.
    return Comparison.compare(value, ((IntKey) o).value);
  }

  public boolean equals(Object obj) {
    return obj instanceof IntKey && ((IntKey) obj).value == value;
  }

  public int hashCode() {
    return value;
  }

  public String toString() {
    return String.valueOf(value);
  }
}
