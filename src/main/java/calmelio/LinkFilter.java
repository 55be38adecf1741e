package calmelio;

/**
 * Decides which links of a tag graph are followed.
 */
public interface LinkFilter {
  /**
   * True if the link from the first node to the second is followed.
   */
  boolean follows(TagNode from, TagNode to);
}
