/*
 * Builds and runs a local-only cvs update for one RepositoryPath. Setters record the -A, -f, -k,
 * -r and -D options. execute wraps the path in a ListenerKey, splits progress between an update
 * filter and a value subscriber, and subscribes them to the arguments only for the duration of the
 * run. It then passes everything to the CommandRunner as UpdateArguments. getCommandLine renders
 * the same options as text.
 */
package calmelio;

import java.io.IOException;

/**
 * Non-recursive (<code>-l</code>) update command for a {@link RepositoryPath}.
 */
public final class UpdateCommand3 extends CvsOperation implements PrefsWriter {

    private final RepositoryPath files;

    private boolean resetSticky;
    private boolean force;
    private String date;
    private String revision;
    private KeywordMode2 keywordMode;


    /**
     * Creates an update command
     *
     * @param files2
     *            the files to update
     */
    public UpdateCommand3(final RepositoryPath files2) {
        ArgChecks.checkNotNull(files2);
        this.files = files2;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean execute(final CommandRunner worker, final ExecutionContext ctxt,
        final CommandArguments arguments, final RepositoryContext nctxt,
        final ListenerTarget controller) throws CvsException {
        final ListenerKey tree;
        try {
            // An IOException while building the tree is rethrown wrapped in CvsIOException.
            tree = ListenerKeys.create(java.util.Collections.singleton(this.files), false, nctxt);
        } catch (final IOException ioe) {
            throw new CvsIOException(ioe);
        }

        // Progress is split in halves: the update filter reports into 0.0 to 0.5 of the
        // controller, and the subscriber into 0.5 to 1.0.
        final UpdateFilter updateListener =
            new UpdateFilter(new ProgressRange(controller, 0.0, 0.5), tree);
        final ValueSubscription out =
            ValueSubscriber.create(new ProgressRange(controller, 0.5, 1.0), tree, ": Updating ");

        // File events are forwarded to the execution context relative to the working directory,
        // alongside the subscriber's output.
        final ValueSubscription composite =
            CompositeProgressListener.combine(new FileEventForwarder(ctxt, nctxt.getWorkingDir()), out);
        // The subscription is attached before the run and removed in finally, so it never outlives
        // this call, even when worker.run throws.
        composite.subscribe(arguments);


        try {
            worker.run(
                new UpdateArguments(tree, this.resetSticky, this.force, this.date, this.revision,
                    this.keywordMode, this.files), updateListener, nctxt, this.getOptions());
        } finally {
            composite.unsubscribe(arguments);
        }

        // Returns true whenever worker.run completes without throwing.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandLine() {
        final StringBuffer result = new StringBuffer("update ");

        // -l always comes first, then each set option followed by a space, and the formatted path
        // last. For example, with force and revision 1.2 set, the text is update -l -f -r 1.2
        // followed by the path.
        result.append("-l ");
        if (this.resetSticky) {
            result.append("-A ");
        }
        if (this.force) {
            result.append("-f ");
        }
        // The mode's toString is appended directly after -k, with no space between them.
        if (this.keywordMode != null) {
            result.append("-k");
            result.append(this.keywordMode.toString());
            result.append(' ');
        }
        if (this.revision != null) {
            result.append("-r ");
            result.append(this.revision);
            result.append(' ');
        }
        if (this.date != null) {
            result.append("-D ");
            result.append(this.date);
            result.append(' ');
        }

        result.append(PathFormatter.format(this.files, true));

        return result.toString();
    }

    /**
     * Sets whether sticky tags are reset (<code>-A</code>).
     */
    public void setResetSticky(final boolean resetStickyFlag) {
        this.resetSticky = resetStickyFlag;
    }

    public void setForce(final boolean force2) {
        this.force = force2;
    }

    public void setDate(final String dateText) {
        // A null result from trimToNull leaves -D off the command line.
        this.date = StringUtils.trimToNull(dateText);
    }

    public void setRevision(final String revision2) {
        // A null result from trimToNull leaves -r off the command line.
        this.revision = StringUtils.trimToNull(revision2);
    }

    public void setKeywordMode(final KeywordMode2 keywordMode2) {
        this.keywordMode = keywordMode2;
    }

}
