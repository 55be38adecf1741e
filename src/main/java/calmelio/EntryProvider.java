package calmelio;

/**
 * Provides the entries of a view's files; as the first step of a {@link ChainedFileHandler} it
 * prepares them before a file is handled.
 */
public interface EntryProvider extends FilePreparer {
}
