package calmelio;

/**
 * A view of the entries of a changeset, which {@link ViewAction}s work on.
 */
public interface ChangesetView {
}
