/*
 * CVS tag operation over one or more paths that adds a tag or, with the delete flag, removes it.
 * execute builds a listener key, splits progress into two halves, subscribes file event and
 * progress listeners to the arguments while the session runs, and unsubscribes afterwards.
 * getCommandLine renders the same flags as text.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

/**
 * Bind files in specific tag/branch, removing it from file if specified
 */
public final class TagCommand2 extends CvsOperation {
    public static TagCommand2 forFile(CvsPathRoot path, String tagname) {
        return new TagCommand2(Collections.singleton(path), tagname);
    }

    public static TagCommand2 forFiles(Collection paths, String tagname) {
        return new TagCommand2(paths, tagname);
    }

    private final Collection files;
    private final String tagName;
    /**
     * Recursion is on by default; the other flags start false and are set through the setters.
     */
    private boolean recursive = true, overrideFlag, deleteFlag, binaryFlag, branchFlag, forceFlag;

    private TagCommand2(Collection paths, String tagname) {
        // At least one path and a non-null tag name are required.
        ArgChecks.checkTrue(paths != null && paths.size() > 0);
        ArgChecks.checkNotNull(tagname);
        files = paths;
        tagName = tagname;
    }

    public boolean execute(final CommandRunner session, final ExecutionContext ec, final CommandArguments args, final RepositoryContext repository, ListenerTarget listener) throws CvsException {
        final ListenerKey key;
        try {
            // Key creation can fail with IOException, which is wrapped as CvsIOException.
            key = ListenerKeys.create(files, recursive, repository);
        } catch (IOException e) {
            throw new CvsIOException(e);
        }

        // The first half of the progress range goes to the update filter passed to the run.
        final UpdateFilter listener2 = new UpdateFilter(new ProgressRange(listener, 0.0, 0.5), key);

        // The second half reports per-file progress, labelled "Untagging" when deleting and
        // "Tagging" otherwise.
        final ValueSubscription progress = ValueSubscriber.create(new ProgressRange(listener, 0.5, 1.0), key,
                deleteFlag ? ": Untagging " : ": Tagging ");

        // File events and progress are combined into one subscription.
        final ValueSubscription both = CompositeProgressListener.combine(new FileEventForwarder(ec, repository.getWorkingDir()), progress);

        both.subscribe(args);
        try {
            return session.run(new MultiFlagArguments(key, files, deleteFlag, branchFlag, overrideFlag, forceFlag, binaryFlag, tagName), listener2, repository, getOptions());
        } finally {
            // The finally block unsubscribes even when the run throws, so the arguments keep no
            // listeners.
            both.unsubscribe(args);
        }
    }

    public String getCommandLine() {
        final StringBuffer result = new StringBuffer("tag ");
        // Flags appear in a fixed order; a non-recursive delete of "REL" begins "tag -l -d REL "
        // and the file list follows.
        if (!recursive) result.append("-l ");
        if (deleteFlag) result.append("-d ");
        if (branchFlag) result.append("-b ");
        if (overrideFlag) result.append("-c ");
        if (forceFlag) result.append("-F ");
        if (binaryFlag) result.append("-B ");
        result.append(tagName).append(" ");
        StringUtils.appendList(files, result);
        return result.toString();
    }

    public void setOverrideFlag(boolean overrideFlag) {
        this.overrideFlag = overrideFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setBinaryFlag(boolean binaryFlag) {
        this.binaryFlag = binaryFlag;
    }

    public void setBranchFlag(boolean branchFlag) {
        this.branchFlag = branchFlag;
    }

    public void setForceFlag(boolean forceFlag) {
        this.forceFlag = forceFlag;
    }
}
