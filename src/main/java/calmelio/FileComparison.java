package calmelio;

import java.util.Set;

/**
 * A file to compare in two versions, either of which may be missing.
 */
public interface FileComparison {
    CacheKey getRoot();

    boolean hasLocalFile();

    boolean hasRemoteFile();

    /**
     * Reads both versions and compares them; read errors are reported to the owner.
     */
    FileDiff createDiff(DialogDisplayer owner);

    /**
     * The nodes the comparison belongs to.
     */
    Set getNodes();
}
