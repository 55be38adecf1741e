package calmelio;

/**
 * Limits a tree view's files by the state of their revisions; no member is called.
 */
public interface RevisionStateFilter {
}
