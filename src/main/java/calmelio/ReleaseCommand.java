/*
 * Releases one working-copy root in four steps. It collects the root's files and directories, runs
 * a quiet dry-run check that stops the release if any file is modified, processes the file set in
 * release mode and runs the release stage, and then writes the output. The caller's progress
 * target is split into ranges: 0 to 0.7 for the check, 0.7 to 0.9 for processing and 0.9 to 1.0
 * for writing. Any step that returns false ends execute with false and skips the later steps.
 */
package calmelio;

import java.io.IOException;
import java.util.Collections;

public class ReleaseCommand extends CvsOperation
{
    //#########################################################################
    //# Constructor
    //#########################################################################
    public ReleaseCommand( final CvsPathRoot root )
    {
        // Every step of execute starts from this root.
        Checks.requireNonNull( root );
        this.root = root;
    }


    //#########################################################################
    //# Overrides of CvsOperation
    //#########################################################################
    public boolean execute(
        final CommandRunner runner,
        final ExecutionContext executionContext,
        final CommandArguments arguments,
        final RepositoryContext context,
        final ListenerTarget progress
        )
        throws CvsException
    {
        // Collect files
        final ListenerKey files;
        try
        {
            final boolean includeDirs = true;
            // Directories are collected along with the files, and the resulting key is shared by
            // every later step.
            files = ListenerKeys.create( Collections.singleton( root ), includeDirs, context );
        }
        catch( IOException e1 )
        {
            throw new CvsIOException(e1);
        }

        // Check for modified files
        final ListenerTarget checkProgress = new ProgressRange(progress, 0.0, 0.7);
        // A check that fails, or that finds a modified file, returns false before anything is
        // processed.
        if( !verifyRelease( files, context, checkProgress, arguments, runner ) )
            return false;

        final ListenerTarget processProgress = new ProgressRange(progress, 0.7, 0.9);
        if( !FileSetProcessor.process(
            files, ProcessingMode.RELEASE, context, processProgress, runner, this ) )
            return false;

        // Run the release stage
        if( !runStage( runner, context, getOptions() ) )
            return false;

        // Write the output
        final ListenerTarget writeProgress = new ProgressRange(progress, 0.9, 1.0);
        // Reached only when all three earlier steps have succeeded.
        writeOutput( files, context, writeProgress );
        return true;
    }


    public String getCommandLine()
    {
        return "release";
    }


    //#########################################################################
    //# Utility Methods
    //#########################################################################
    private boolean verifyRelease(
        final ListenerKey files,
        final RepositoryContext context,
        final ListenerTarget progress,
        final CommandArguments arguments,
        final CommandRunner runner
        )
        throws CvsException
    {
        // Within the check's own range, running the command takes the first 80 percent and the
        // examining listener the rest. With the outer range 0 to 0.7, that is 0 to 0.56 and 0.56
        // to 0.7 of the whole.
        final UpdateFilter execution =
            new UpdateFilter( new ProgressRange(progress,0.0,0.8), files );
        final ValueSubscription listener =
            ValueSubscriber.create( new ProgressRange(progress,0.8,1.0), files, ": Examining " );
        final CommandOptions options = new CommandOptions( getOptions() );
        // The dry-run and quiet flags are set on a new options object built from the command's
        // options, not on the object getOptions returns.
        options.setDryRun( true );
        options.setQuiet( true );
        final ModifiedStatusFilter modifiedFilter =
            new ModifiedStatusFilter();
        final ValueSubscription cb = CompositeProgressListener.combine( modifiedFilter, listener );
        // The combined listener feeds both the modified-file filter and the progress messages. It
        // is attached to the arguments for the run and detached in the finally block, even when
        // the run fails or throws.
        cb.subscribe( arguments );
        try
        {
            final FileListOperation operation =
                new FileListOperation( root, files );
            if( !runner.run( operation, execution, context, options ) )
                return false;
        }
        finally
        {
            cb.unsubscribe( arguments );
        }
        // True only when the run succeeded and no modified file was reported.
        return ! modifiedFilter.isModified();
    }


    private boolean runStage(
        final CommandRunner runner, final RepositoryContext context,
        final CommandOptions settings )
        throws CvsException
    {
        return runner.run(
            new ReleaseStage( this ),
            ImportOptions.defaults(),
            context, settings );
    }


    private void writeOutput(
        final ListenerKey files,
        final RepositoryContext context,
        final ListenerTarget progress
        )
        throws CvsIOException
    {
        final FileSet fileSet = context.getContext();
        final FileSink sink = context.getFileSink();
        final OutputWriter writer = new OutputWriter( context );
        try
        {
            // Visiting uses the first half of the writing range; writing the files and finishing
            // report no progress.
            FileSetVisitor.visitAll( files, fileSet, new ProgressRange(progress, 0.0, 0.5) );
            FileWriters.writeAll( files, writer, sink );
            writer.finish();
        }
        catch( IOException e2 )
        {
            throw new CvsIOException(e2);
        }
    }


    //########################################################################
    //# Data Members
    //########################################################################
    private final CvsPathRoot root;

    static CvsPathRoot getRoot(ReleaseCommand command) {
        return command.root;
    }

}
