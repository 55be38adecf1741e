/*
 * Mutable pair of a file name or wildcard pattern and its file type, with three shared type
 * constants for text, binary and ignored files.
 */
package calmelio;

final class FileTypeEntry {

    public static final FileType TEXT = new FileType("Text File", null);
    public static final FileType BINARY = new FileType("Binary File", null);
    public static final FileType IGNORE = new FileType("Ignore", null);

    private final String name;
    private FileType type;

    public FileTypeEntry(String name, FileType type) {
        super();

        this.name = name;
        this.type = type;
    }

    public String toString() {
        // Name and type are joined with no separator between them.
        return new StringBuffer().append(name).append(type).toString();
    }

    public String getName() {
        return name;
    }

    public FileType getType() {
        return type;
    }

    public void setType(FileType type) {
        this.type = type;
    }

}
