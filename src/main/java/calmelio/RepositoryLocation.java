package calmelio;

/**
 * Where the repository side of a compared or opened file comes from; a file saved from it is
 * handed on to refresh the working copy.
 */
public interface RepositoryLocation extends FileHandler {
}
