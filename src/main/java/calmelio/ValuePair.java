/*
 * Patch chunk pairing two ranges with a list of lines. getLines returns a read-only view, while
 * itemsOf hands out the list itself so package code can fill it. Equality and hash code cover both
 * ranges, which may be null, and the lines, so they change as lines are added.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ValuePair implements PatchChunk {

  private final List items = new ArrayList();
  private final ChunkRange secondRange;
  private final ChunkRange firstRange;

  public ValuePair(ChunkRange firstRange, ChunkRange secondRange) {
    // Either range may be null; equals and hashCode allow for that.
    this.secondRange = secondRange;
    this.firstRange = firstRange;
  }

  public ChunkRange getRange() {
    return firstRange;
  }

  public ChunkRange getSecond() {
    return secondRange;
  }

  public List getLines() {
    return Collections.unmodifiableList(items);
  }

  public boolean equals(Object o) {
    if (o == null || o.getClass() != this.getClass())
      return false;

    ValuePair other = (ValuePair)o;
    return (Comparison.equal(firstRange, other.firstRange)
        && Comparison.equal(secondRange, other.secondRange) 
        && Comparison.equal(items, other.items));
  }

  public int hashCode() {
    int h = (firstRange == null ? 0 : firstRange.hashCode());
    h = 31 * h + (secondRange == null ? 0 : secondRange.hashCode());
    // e.g. no first range, a second range hashing to 7 and no lines (list hash 1): h = 0, then 7,
    // result 31 * 7 + 1 = 218.
    return 31 * h + items.hashCode();
  }

  // gives modifiable access to the item list
  static List itemsOf(ValuePair pair) {
    // The list itself is returned, so additions show up in getLines, equals and hashCode.
    return pair.items;
  }
}
