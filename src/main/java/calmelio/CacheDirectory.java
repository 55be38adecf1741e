package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Representation of a on-disk CVS cache within a cache directory. Provides
 * access to file status information.
 */
final class CacheDirectory {

    /** The logger for this class. */
    private static final Logger log = LogFactory
            .getLogger("sm.meta.cache");

    /** The local revision number of this cache directory. */
    private final int revision;

    /** The directory all files of this cache are in. */
    private final File directory;

    /** The directory all hash files of this cache are in. */
    private final File hashDirectory;

    /** The cache entries. */
    private final CacheEntryFiles entries;

    /** When true then this directory is locked. */
    private boolean locked;

    /**
     * Creates a new instance representing a backing directory of a local
     * cache.
     */
    public CacheDirectory(final int revision, final File baseDirectory) {
        this.revision = revision;
        // Each revision has its own subdirectory, for example revision 3 uses "r3".
        this.directory = new File(baseDirectory, "r" + revision);
        this.hashDirectory = new File(directory, "hashes");
        this.entries = new CacheEntryFiles(directory);
    }

    /**
     * The revision number of this directory.
     */
    public int getRevision() {
        return revision;
    }

    /**
     * Returns the directory all files of this cache are in.
     */
    public File getDirectory() {
        return directory;
    }

    /**
     * Passes all entries to <code>consumer</code> for which the specified
     * path is a prefix of the entry path.
     */
    public void forEachEntry(final CacheKey pathPrefix, final CacheEntryConsumer consumer,
            final Event event) throws IOException {
        final ProgressIterator fileIterator = new ProgressIterator(entries
                .filesFor(pathPrefix), event);
        while (fileIterator.hasNext()) {
            final File currentFile = (File) fileIterator.next();
            final CacheFileReader reader = new CacheFileReader(
                    currentFile, fileIterator);
            try {
                // Reading continues until readBelow returns null; each reader is closed even when
                // the consumer throws.
                CacheEntry2 entry = reader.readBelow(pathPrefix);
                while (entry != null) {
                    consumer.accept(entry, event);
                    entry = reader.readBelow(pathPrefix);
                }
            } finally {
                reader.close();
            }
        }
    }

    /** Creates the writer to write updates to the on-disk cache. */
    public CacheWriter createWriter(final WriteContext context,
            final CacheKey rootPath) {
        return new CacheWriter(entries, hashDirectory, context, rootPath);
    }

    /** Returns the hash code in the specified directory. */
    public CacheHash getHash(final CacheKey rootPath, final Event event)
            throws IOException {
        final Integer hashCode = new HashStore(hashDirectory).get(rootPath);
        // With no stored hash, null is returned and the entry files are not scanned.
        if (hashCode == null) {
            // Return null if there is no such hash.
            log.debug("No hash found for " + rootPath);
            return null;
        }
        // Get latest time from directory.
        final long latestTime = getLatestTime(rootPath, ProgressUtil.subRange(event, 0.1, 1));
        return new CacheHash(latestTime, hashCode);
    }

    /**
     * Returns latest change time of all entries within the specified root
     * path.
     */
    public long getLatestTime(final CacheKey rootPath, final Event event)
            throws IOException {
        // With no matching entries the result is 0.
        long time = 0;
        final ProgressIterator fileIterator = new ProgressIterator(entries
                .filesFor(rootPath), event);
        while (fileIterator.hasNext()) {
            final File currentFile = (File) fileIterator.next();
            final CacheFileReader reader = new CacheFileReader(
                    currentFile, fileIterator);
            try {
                time = Math.max(time, reader.latestTime(rootPath));
            } finally {
                reader.close();
            }
        }
        log.debug("Latest time for " + rootPath + ": " + new Date(time));
        return time;
    }

    /** Locks this directory. */
    public synchronized void lock() {
        // Interrupts are swallowed so that lock only returns once the lock is held; the thread
        // keeps waiting and its interrupt status is cleared.
        while (locked) {
            if (log.isDebugEnabled()) {
                log.debug("Cache (" + directory.getName() + "/"
                        + hashDirectory.getName() + ") locked - waiting");
            }
            try {
                wait();
            } catch (final InterruptedException ie) {
                // Ignore.
            }
        }
        locked = true;
    }

    /** Unlocks this directory. */
    public void unlock() {
        synchronized (this) {
            // Unlocking a directory that is not locked fails the check.
            Checks.check(locked);
            locked = false;
            // Wakes all waiting threads; each one checks the flag again in its loop.
            notifyAll();
            if (log.isDebugEnabled()) {
                log.debug("Unlocked cache (" + directory.getName() + "/"
                        + hashDirectory.getName() + ")");
            }
        }
    }
}
