package calmelio;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Collects file changes below one directory, relative to it, and is shared by clients through a
 * reference count.
 */
final class ChangeSet2 {
    private static final LogChannel logger
        = LogFactory.getChannel("sc.filewatcher.changes");
    private final Set addedPaths = new HashSet();
    private final Set completePaths = new HashSet();
    private final File directory;
    private final CacheKey rootPath;
    /**
     * Not guarded against going negative; release returns true only at exactly zero.
     */
    private int refCount;

    /**
     * Creates a new ChangeSet for the given directory path.
     *
     * @param directory the directory to track.
     */
    public ChangeSet2(File directory) {
        Checks.requireNonNull(directory);
        this.directory = directory;
        this.rootPath = toPath(directory);
    }

    /**
     * Gets the incremental changes for this change set.
     *
     * @return set of incremental changes.
     */
    public synchronized Set getChanges() {
        // Returns a new set, so callers may keep it after clear. Added paths come first as true
        // keys, complete paths as false keys.
        Set changes = new HashSet();

        for (Iterator ii = addedPaths.iterator(); ii.hasNext();) {
            CacheKey path = (CacheKey) ii.next();
            changes.add(new FileKey(path, true, this.directory));
        }

        for (Iterator ii = completePaths.iterator(); ii.hasNext();) {
            CacheKey path = (CacheKey) ii.next();
            changes.add(new FileKey(path, false, this.directory));
        }

        return changes;
    }

    /**
     * Returns the directory this change set is for.
     *
     * @return directory this change set is for.
     */
    public synchronized File getDirectory() {
        return this.directory;
    }

    /**
     * Marks the change set as used by a client. A client is tracked by
     * reference count.
     */
    public synchronized void acquire() {
        refCount++;
    }

    /**
     * Marks the change set as unused by this client.
     *
     * @return <code>true</code> if the reference count reached zero and this
     *         change set is no longer used.
     */
    public synchronized boolean release() {
        refCount--;
        return refCount == 0;
    }

    /** Clears the modified and complete paths. */
    public synchronized void clear() {
        addedPaths.clear();
        completePaths.clear();
    }

    /**
     * Records a file change. The change is only recorded if it is relative to
     * the directory this change set tracks.
     *
     * @param change the change for the file being updated.
     */
    public synchronized void recordChange(FileChange change) {
        // Separators become forward slashes so the path matches rootPath built the same way.
        String filePath = change.getFile().getAbsolutePath().replace(File.separatorChar, '/');
        CacheKey path = CacheKey.of(filePath);
        path = path.relativeTo(rootPath);

        // Changes outside the tracked directory are ignored.
        if (path == null) {
            return;
        }
        
        int flags = change.getFlags();
        // flags 4, 128 and 64 record the path as modified, all others as complete
        boolean recursiveChange = flags == 4 ||
                                  flags == 128 ||
                                  flags == 64;

        // A path already recorded as complete is not also recorded as modified; complete wins.
        if (recursiveChange && !completePaths.contains(path)) {
            addedPaths.add(path);

            if (logger.isEnabled()) {
                logger.log("Added modified " + path + " to changeset " + this.directory);
            }
        } else if (!recursiveChange) {
            // A complete change replaces an earlier modified entry for the same path.
            completePaths.add(path);
            addedPaths.remove(path);

            if (logger.isEnabled()) {
                logger.log("Added complete " + path + " to changeset " + this.directory);
            }
        }
    }

    /**
     * Cancels all changes inside an item.
     *
     * @param item the item to cancel.
     * @param children Flag if sub-item changes should be cancelled as well.
     */
    public synchronized void cancel(CacheKey item, boolean children) {
        if (logger.isEnabled()) {
            logger.log("Going to cancel " + item + " "
                       + (children ? "recursively" : "")
                       + " from changeset " + this.directory);
        }

        // Both sets are pruned with the same rule.
        removeCancelled(addedPaths, item, children, rootPath);
        removeCancelled(completePaths, item, children, rootPath);

        if (logger.isEnabled()) {
            logger.log("Still keeping " + addedPaths + " " + completePaths);
        }
    }

    /**
     * Converts a file to an equivalent path.
     *
     * @param file a file object to convert.
     * @return the converted path.
     */
    private static CacheKey toPath(File file) {
        String filePath = file.getAbsolutePath().replace('\\', '/');
        return CacheKey.of(filePath);
    }

    /**
     * Removes cancelled paths from a set.
     *
     * @param target target to alter.
     * @param parent the cancel item.
     * @param children flag for recursive cancel.
     * @param trackedPath path of the tracked directory.
     */
    private static void removeCancelled(Set target, CacheKey parent, boolean children, CacheKey trackedPath) {
        for (Iterator ii = target.iterator(); ii.hasNext();) {
            CacheKey path = (CacheKey) ii.next();

            // Removes the item itself and its direct children; deeper descendants go only when
            // children is true.
            boolean remove = path.equals(parent);

            if (!remove) {
                remove = (path.getParent() != null) && path.getParent().equals(parent);

                if (!remove && children) {
                    CacheKey childPath = path.relativeTo(parent);
                    remove = childPath != null;
                }
            }

            if (remove) {
                if (logger.isEnabled()) {
                    logger.log("Cancelled directory " + path + " from changeset "
                               + trackedPath);
                }

                // Removal goes through the iterator so the loop is not broken by a
                // ConcurrentModificationException.
                ii.remove();
            }
        }
    }
}
