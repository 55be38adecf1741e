/*
 * Immutable source and target pair. The target is normalized with VersionNames.stripZeroSegment
 * when built, and toString renders the pair as source -> target.
 */
package calmelio;

public final class MappingEntry {

  private final String source;
  private final String target;

  MappingEntry(String source, String target) {
    this.source = source;
    this.target = VersionNames.stripZeroSegment(target);
  }

  public String toString() {
    return this.source + " -> " + this.target;
  }

  public String getSource() {
    return this.source;
  }

  public String getTarget() {
    return this.target;
  }
}
