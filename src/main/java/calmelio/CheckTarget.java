package calmelio;

/**
 * What a {@link FileCheckTask} checks the files for.
 */
public interface CheckTarget {
}
