package calmelio;

/**
 * Provides the entries of a view's files; as the first step of a {@link ChainedFileHandler} it
 * prepares them before a file is handled, and closes what it showed of them.
 */
public interface EntryProvider extends FilePreparer, ComponentModel {
}
