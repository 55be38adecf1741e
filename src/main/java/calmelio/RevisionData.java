package calmelio;

/**
 * The revision details that come with an entry or revision event of a
 * {@link CvsProgressListener}.
 */
public interface RevisionData {
}
