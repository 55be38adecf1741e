package calmelio;

/**
 * The files revisions are looked up for; null where a revision is taken as it is given.
 */
public interface RevisionContext {
}
