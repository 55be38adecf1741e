package calmelio;

public final class RepositoryPath
    extends CvsPath {
    /**
     * Converts a path to file to a repository path.
     * 
     * @param path path of the file within the repository.
     * @return the resulting path.
     */
    public static RepositoryPath fromPath(String path) {
        return new RepositoryPath(path);
    }

    /**
     * Build a repository path from a location and name.
     *
     * @param location the location.
     * @param name the name.
     * @return the repository path.
     */
    public static RepositoryPath fromLocationAndName(CvsPathRoot location, String name) {
        // Location and name are formatted separately and joined directly, with no separator added
        // here.
        return fromPath(new StringBuffer().append(PathFormatter.formatLocation(location.getPath()))
                     .append(PathFormatter.formatName(name)).toString());
    }

    /**
     * Creates a new repository path.
     * 
     * @param name the path within the repository; must not end with a slash.
     */
    private RepositoryPath(String name) {
        super(name);
        // Directory-style paths ending in a slash are rejected; this type always reports a file
        // path.
        ArgChecks.checkTrueWithMessage(!name.endsWith("/"), "'" + name + "' must not end with a /");
    }

    /** {@inheritDoc} */
    public boolean isDirectoryPath() {
        return false;
    }
}
