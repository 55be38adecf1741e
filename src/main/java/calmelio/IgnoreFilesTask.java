package calmelio;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Task for ignoring files.
 */
final class IgnoreFilesTask implements ActionRequest {

    /** The logger for this class. */
    private static final Logger log = LogFactory
            .getLogger("sm.action.ignoreFiles");

    /** The selected nodes whose files to ignore. */
    private final Collection files;

    /** Prefix to apply for the ignored files. */
    private final String prefix;

    /** Whether to add entries to the global ignore list. */
    private final boolean recursive;

    /** CVS command factory. */
    private final PatchOptions commandFactory;

    /** Handles any errors while saving the ignore list. */
    private final DialogDisplayer context;

    public IgnoreFilesTask(final Collection files,
            final String prefix, final boolean recursive,
            final PatchOptions commandFactory,
            final DialogDisplayer context) {
        Checks.requireNonNull(files);
        Checks.requireNonNull(commandFactory);
        Checks.requireNonNull(context);
        this.files = files;
        this.prefix = prefix;
        this.recursive = recursive;
        this.commandFactory = commandFactory;
        this.context = context;
    }

    /** @see ActionRequest#execute(Event, CancelFlag) */
    public void execute(final Event event, final CancelFlag cancelFlag) {
        event.setMessage(FileTypes.getIgnoreFilesTitle());
        for (final Iterator iterator = new ProgressIterator(files, event); iterator
                .hasNext();) {
            final FileNode2 currentNode = (FileNode2) iterator.next();
            // With a prefix set, every node adds the same pattern; otherwise each node adds its
            // own name.
            final String newPattern = prefix != null ? prefix : currentNode
                    .getName();
            final IgnoreList ignoreList;
            // In recursive mode the global list is used instead of the list of the parent
            // directory.
            if (recursive) {
                ignoreList = IgnoreList.getGlobal();
            } else {
                ignoreList = IgnoreList.forDirectory(currentNode.getParent()
                        .getFile());
            }
            // Reloading for each node picks up the patterns saved in earlier iterations, so
            // duplicates are skipped.
            ignoreList.load();
            if (!ignoreList.containsPattern(newPattern)) {
                ignoreList.addPattern(newPattern);
                try {
                    ignoreList.save(commandFactory);
                } catch (final IOException ioe) {
                    log.debug("", ioe);
                    ErrorDialogs.show(ioe, context);
                    // The first failed save stops the loop, so later nodes are not ignored.
                    break;
                }
            }
        }
    }
}
