package calmelio;

import java.io.File;

/**
 * One change of a change set: a path relative to the tracked directory, and whether the path was
 * only modified (otherwise it must be scanned completely).
 */
public final class FileKey {
    private final CacheKey path;
    private final boolean modified;
    private final File directory;

    public FileKey(CacheKey path, boolean modified, File directory) {
        this.path = (CacheKey) Checks.requireNonNull(path);
        this.modified = modified;
        this.directory = (File) Checks.requireNonNull(directory);
    }

    public CacheKey getPath() {
        return path;
    }

    public boolean isModified() {
        return modified;
    }

    public File getDirectory() {
        return directory;
    }

    /**
     * The changed file.
     */
    public File getTarget() {
        // A new File is built on each call from the directory and the relative path.
        return new File(directory, path.getPath());
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof FileKey)) {
            return false;
        }
        final FileKey other = (FileKey) obj;
        // All three fields take part, so the same path under two directories gives two different
        // keys.
        return modified == other.modified && path.equals(other.path) && directory.equals(other.directory);
    }

    public int hashCode() {
        // The directory is left out of the hash. This is still consistent with equals, but keys
        // that differ only in directory collide.
        return path.hashCode() * 31 + (modified ? 1 : 0);
    }

    public String toString() {
        return (modified ? "modified " : "complete ") + path;
    }
}
