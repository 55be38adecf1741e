package calmelio;

/**
 * A symbolic name (tag) of a file together with the revision number it stands for.
 */
final class TaggedRevision {
  private final String tag;
  private final String revision;

  /**
   * @throws NumberFormatException if the revision is not a dotted number like "1.2.4"
   */
  TaggedRevision(String tag, String revision) {
    // The parse only rejects malformed revisions; the text is kept as given, so equals compares
    // the text.
    RevisionParser.parse(revision);
    this.tag = tag;
    this.revision = revision;
  }

  String getTag() {
    return tag;
  }

  String getRevision() {
    return revision;
  }

  public boolean equals(Object o) {
    if (!(o instanceof TaggedRevision)) {
      return false;
    }
    TaggedRevision other = (TaggedRevision) o;
    return tag.equals(other.tag) && revision.equals(other.revision);
  }

  public int hashCode() {
    // Uses the same two fields as equals, so equal objects have equal hashes.
    return tag.hashCode() * 31 + revision.hashCode();
  }

  public String toString() {
    return tag + "=" + revision;
  }
}
