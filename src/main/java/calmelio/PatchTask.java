package calmelio;

import java.io.IOException;
import java.util.List;

class PatchTask implements ActionRequest
{
    final PatchSupport owner;
    final PatchStore patcher;
    final List files;
    final PatchSource patchSource;
    final DialogDisplayer session;

    /**
     * Constructor.
     */
    PatchTask(
        PatchSupport owner,
        PatchStore patcher,
        List files,
        PatchSource patchSource,
        DialogDisplayer session)
    {
        this.owner = owner;
        this.patcher = patcher;
        this.files = files;
        this.patchSource = patchSource;
        this.session = session;
    }


    /**
     * Runs the patch; I/O failures are logged and reported to the session, not rethrown.
     */
    public void execute(Event event, CancelFlag cancelFlag)
    {
        // set the modification time ten seconds ahead
        patcher.setLastModified(
            new Long(System.currentTimeMillis() + 10000L));

        try
        {
            // patch files
            patcher.createFiles(
                files, patchSource.getPatch());
        }
        catch (IOException e)
        {
            PatchSupport.getLogger().error(
                "I/O error during patching", e);
            ErrorReporter.report(e, session);
        }
    }
}
