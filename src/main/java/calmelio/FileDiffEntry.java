package calmelio;

import java.io.File;
import java.util.Collections;
import java.util.Set;

final class FileDiffEntry implements FileComparison {
    private final CacheKey root;
    private final ReaderProvider resolver;

    private FileEntry node;
    private File localFile;
    private String localTag, remoteTag;
    private File remoteFile;
    private BranchRef sourceInfo;
    private CacheKey sourceRoot;

    public FileDiffEntry(final CacheKey root, final ReaderProvider resolver) {
        this.resolver = resolver;
        Checks.requireNonNull(root);
        this.root = root;
    }

    public CacheKey getRoot() {
        return root;
    }

    public boolean hasLocalFile() {
        return localFile != null;
    }

    public boolean hasRemoteFile() {
        return remoteFile != null;
    }

    public FileDiff createDiff(final DialogDisplayer owner) {
        final DiffSide local = DiffSides.forFile(localFile);
        final DiffSide remote = DiffSides.forFile(remoteFile);
        return FileDiff.create(resolver, resolver, local, remote, owner);
    }

    public Set getNodes() {
        if (node == null) return Collections.EMPTY_SET;
        return Collections.singleton(node);
    }

    public String toString() {
        return new StringBuffer().append(localFile).append(" - ").append(remoteFile).append(WindowNames.getDebugSuffix(this)).toString();
    }

    public FileEntry getNode() {
        return node;
    }

    public void setNode(FileEntry node) {
        this.node = node;
    }

    public File getLocalFile() {
        return localFile;
    }

    public String getLocalTag() {
        return localTag;
    }

    public String getLocalRevision() {
        if (localTag != null) return localTag;
        return localFile != null ? "0" : null;
    }

    /**
     * The file of the working copy: the local file, else that of the node (a file unchanged in the
     * working copy, or one removed from it); null without either.
     */
    public File getWorkingFile() {
        return localFile != null ? localFile : node != null ? node.getFile() : null;
    }

    /** The file from the repository side. */
    public File getRepositoryFile() {
        return remoteFile;
    }

    public File getRemoteFile() {
        return remoteFile;
    }

    public String getRemoteTag() {
        return remoteTag;
    }

    public String getRemoteRevision() {
        if (remoteTag != null) return remoteTag;
        return remoteFile != null ? "0" : null;
    }

    public BranchRef getSourceInfo() {
        return sourceInfo;
    }

    public CacheKey getSourceRoot() {
        return sourceRoot;
    }

    public void setLocal(File file, String tag) {
        Checks.check(file == null || file.exists());
        this.localFile = file;
        this.localTag = tag;
    }

    public void setRemote(File localFile, String tag) {
        Checks.check(localFile == null || localFile.exists());
        this.remoteFile = localFile;
        this.remoteTag = tag;
    }

    /**
     * Adds the local file of the working copy with its revision ("0" for an added file).
     */
    public void addFile(File file, String revision) {
        setLocal(file, revision);
    }

    /**
     * The state of the file ({@link StatusNames}): removed without a local file, added without a
     * repository revision, else equal or changed by content. Without a local side the working file
     * of the node counts, if it exists (a file unchanged in the working copy).
     */
    public String getStatus() {
        final File local = getWorkingFile();
        if (local == null || !local.exists()) {
            return StatusNames.REMOVED;
        }
        if (remoteFile == null || remoteTag == null || remoteTag.length() == 0 || remoteTag.equals("0")) {
            return StatusNames.ADDED;
        }
        try {
            return FileUtils.filesEqual(local, remoteFile) ? StatusNames.EQUAL : StatusNames.CHANGED;
        } catch (java.io.IOException e) {
            return StatusNames.CHANGED;
        }
    }

    public void setSource(BranchRef sourceInfo, CacheKey root) {
        this.sourceInfo = sourceInfo;
        sourceRoot = root;
    }
}
