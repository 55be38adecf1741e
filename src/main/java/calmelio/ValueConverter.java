package calmelio;

/**
 * Converts the stored cell value to its file entry.
 */
public final class ValueConverter extends IconColumnComparator {

    protected FileEntry identity(final FileEntry value) {
        return value;
    }


    /**
     * The cell value must be a FileEntry. Identity returns it unchanged.
     */
    protected FileEntry toItem(final Object cellValue) {
        return identity((FileEntry) cellValue);
    }
}
