package calmelio;

/**
 * Where the repository side of a compared or opened file comes from.
 */
public interface RepositoryLocation {
}
