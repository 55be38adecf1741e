/*
 * Update command that writes its options as protocol arguments in a fixed order: -d with the prune
 * directory, -l, -A, -f, -D with the date and -r with the revision, each only when set. Then come
 * a -- separator, the entries of the source set if there is one, the path, and last the repository
 * path taken from the context.
 */
package calmelio;

import java.io.IOException;

final class CvsUpdateCommand
    extends CommandBase
    implements CommandRunnable
{
    private final ListenerKey sources;
    private final String pruneDirectory;
    private final boolean recursive;
    private final boolean allFlag;
    private final boolean forceFlag;
    private final String dateSpec;
    private final String revisionSpec;
    private final String path;

    public CvsUpdateCommand( final ListenerKey sources, final String path, final String pruneDirectory, final boolean recursive, final boolean allFlag, final boolean forceFlag,
                             final String dateSpec, final String revisionSpec )
    {
        this.sources = sources;
        this.pruneDirectory = pruneDirectory;
        this.recursive = recursive;
        this.allFlag = allFlag;
        this.forceFlag = forceFlag;
        this.dateSpec = dateSpec;
        this.revisionSpec = revisionSpec;
        this.path = path;
    }


    public CommandKind getKind()
    {
        return CommandKinds.UPDATE;
    }


    public void addArguments( final CvsWriter writer, final RepositoryContext context )
        throws IOException
    {
        if( this.pruneDirectory != null )
        {
            CvsProtocol.writeArgument( "-d", writer );
            CvsProtocol.writeArgument( this.pruneDirectory, writer );
        }

        // Recursion is the default, so only the non-recursive case writes a flag.
        if( !this.recursive )
        {
            CvsProtocol.writeArgument( "-l", writer );
        }

        if( this.allFlag )
        {
            CvsProtocol.writeArgument( "-A", writer );
        }

        if( this.forceFlag )
        {
            CvsProtocol.writeArgument( "-f", writer );
        }

        if( this.dateSpec != null )
        {
            CvsProtocol.writeOption( "-D", this.dateSpec, writer );
        }

        if( this.revisionSpec != null )
        {
            CvsProtocol.writeOption( "-r", this.revisionSpec, writer );
        }

        // The -- marker ends the options, so a path that begins with a dash is read as a name and
        // not as a flag.
        CvsProtocol.writeArgument( "--", writer );

        if( this.sources != null )
        {
            // The accept-all filter passes every entry of the sources on to writeEntries.
            writeEntries( this.sources, AcceptAllFilter.INSTANCE, context, writer );
        }

        CvsProtocol.writeArgument( this.path, writer );
        // The context is read only here, so its repository path always follows the local path.
        CvsProtocol.writeArgument( context.getRepositoryPath(), writer );
    }
}
