/*
 * Applies a patch to a list of files as a queued request: execute first sets the patcher's
 * modification time to ten seconds past the current clock, then has the patcher create the files
 * from the patch source's file, with the constructor fixing all inputs beforehand.
 */
package calmelio;

import java.io.IOException;
import java.util.List;

class PatchTask implements ActionRequest
{
    final ItemResolver owner;
    final PatchApplier patcher;
    final List files;
    final BranchRef patchSource;
    final DialogDisplayer session;

    /**
     * Constructor.
     */
    PatchTask(
        ItemResolver owner,
        PatchApplier patcher,
        List files,
        BranchRef patchSource,
        DialogDisplayer session)
    {
        this.owner = owner;
        this.patcher = patcher;
        this.files = files;
        this.patchSource = patchSource;
        this.session = session;
    }


    public void execute(Event event, CancelFlag cancelFlag)
    {
        // set the modification time ten seconds ahead
        patcher.setLastModified(
            new Long(System.currentTimeMillis() + 10000L));

        try
        {
            // patch files
            patcher.createFiles(
                files, patchSource.getFile());
        }
        catch (IOException e)
        {
            // An I/O failure is logged and passed to the error reporter with the dialog displayer,
            // and execute still returns normally.
            ItemResolver.getLogger().error(
                "I/O error during patching", e);
            ErrorReporter.report(e, session);
        }
    }
}
