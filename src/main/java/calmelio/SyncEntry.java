/*
 * Pairs a file-system path with its CVS entry, if there is one, plus an exists flag and a
 * directory flag, all held in final fields. The factories fix the valid combinations. forEntry
 * needs both a path and an entry and takes the caller's exists flag. forFile has no entry and
 * counts as existing. forDirectory takes a root path, has no entry, counts as existing and is
 * marked as a directory.
 */
package calmelio;

final class SyncEntry {


    public static SyncEntry forEntry(
            RepositoryPath aFsEntry,
            CvsEntry aCvsEntry,
            boolean aExistsFlag) {
        ArgChecks.checkNotNull(aFsEntry);
        ArgChecks.checkNotNull(aCvsEntry);

        return new SyncEntry(
                aFsEntry,
                aExistsFlag,
                aCvsEntry,
                false);
    }

    public static SyncEntry forFile(RepositoryPath aFsEntry) {
        ArgChecks.checkNotNull(aFsEntry);

        return new SyncEntry(
                aFsEntry,
                true,
                null,
                false);
    }

    public static SyncEntry forDirectory(CvsPathRoot aRoot) {
        ArgChecks.checkNotNull(aRoot);

        return new SyncEntry(
                aRoot,
                true,
                null,
                true);
    }

    private final CvsEntry entry;
    private final CvsPath fsEntry;
    private final boolean directory;
    private final boolean existing;

    private SyncEntry(
            CvsPath aFsEntry,
            boolean aExists,
            CvsEntry aEntry,
            boolean aDirectory) {
        // Repeats the factories' null check on the path, so the constructor holds the rule too.
        ArgChecks.checkNotNull(aFsEntry);

        fsEntry = aFsEntry;
        existing = aExists;
        entry = aEntry;
        directory = aDirectory;
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer(50);
        sb.append("fsEntry='");
        sb.append(fsEntry.toString());
        if (directory) {
            // Directories get a trailing '/' after the path.
            sb.append('/');
        }
        sb.append("', entry=");
        if (entry != null) {
            sb.append("'");
            sb.append(entry);
            sb.append("'");
        } else {
            // StringBuffer appends a null String as "null", so a missing entry prints as
            // entry=null without quotes.
            sb.append((String) null);
        }
        return sb.toString();
    }

    public boolean isDirectory() {
        return directory;
    }

    public CvsEntry getEntry() {
        return entry;
    }

    public CvsPath getFsEntry() {
        return fsEntry;
    }

    public boolean exists() {
        return existing;
    }

}
