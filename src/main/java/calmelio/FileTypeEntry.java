package calmelio;

final class FileTypeEntry {

    public static final FileTypeKind TEXT = new FileTypeKind("Text File", null);
    public static final FileTypeKind BINARY = new FileTypeKind("Binary File", null);
    public static final FileTypeKind IGNORE = new FileTypeKind("Ignore", null);

    private final String name;
    private FileTypeKind type;

    /**
     * The name is fixed; the type can change later through setType.
     */
    public FileTypeEntry(String name, FileTypeKind type) {
        super();

        this.name = name;
        this.type = type;
    }

    public String toString() {
        // Name and type are joined with no separator.
        return new StringBuffer().append(name).append(type).toString();
    }

    public String getName() {
        return name;
    }

    public FileTypeKind getType() {
        return type;
    }

    public void setType(FileTypeKind type) {
        this.type = type;
    }

}
