package calmelio;

import java.io.IOException;

/**
 * Builds the argument list of a CVS update command from its options.
 */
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


    public CommandType getType()
    {
        return CommandTypes.UPDATE;
    }


    public void appendArguments( final CvsWriter writer, final RepositoryContext context )
        throws IOException
    {
        // The value given as pruneDirectory is sent after -d as a separate argument.
        if( this.pruneDirectory != null )
        {
            CvsProtocol.writeArg( "-d", writer );
            CvsProtocol.writeArg( this.pruneDirectory, writer );
        }

        // -l is sent only when recursive is false.
        if( !this.recursive )
        {
            CvsProtocol.writeArg( "-l", writer );
        }

        if( this.allFlag )
        {
            CvsProtocol.writeArg( "-A", writer );
        }

        if( this.forceFlag )
        {
            CvsProtocol.writeArg( "-f", writer );
        }

        // Date and revision are each sent only when non-null.
        if( this.dateSpec != null )
        {
            CvsProtocol.writeArgWithValue( "-D", this.dateSpec, writer );
        }

        if( this.revisionSpec != null )
        {
            CvsProtocol.writeArgWithValue( "-r", this.revisionSpec, writer );
        }

        // "--" goes after all options, so the paths that follow are not read as options.
        CvsProtocol.writeArg( "--", writer );

        if( this.sources != null )
        {
            appendSources( this.sources, AcceptAllFilter.INSTANCE, context, writer );
        }

        // The path and the root are always sent last, after any sources.
        CvsProtocol.writeArg( this.path, writer );
        CvsProtocol.writeArg( context.getRoot(), writer );
    }
}
