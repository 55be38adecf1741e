package calmelio;

/**
 * Limits a tree view's files to those of a tag; no member is called.
 */
public interface TagFilter {
}
