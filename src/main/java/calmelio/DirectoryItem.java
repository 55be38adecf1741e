package calmelio;

/**
 * An item of a node model that stands for a directory.
 */
public interface DirectoryItem {
}
