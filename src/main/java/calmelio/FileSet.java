package calmelio;

/**
 * The files of the working copy a command is about (see {@link RepositoryContext#getContext()}).
 */
public interface FileSet {
}
