/*
 * Command of kind RANNOTATE whose arguments name one revision and one path.
 */
package calmelio;

import java.io.IOException;

class RlogArgs implements CommandRunnable
{
    final RepositoryPath options;
    final AnnotateCommand2 repository;

    RlogArgs( final AnnotateCommand2 repository,
              final RepositoryPath options )
    {
        this.repository = repository;
        this.options    = options;
    }

    @Override
    public CommandKind getKind()
    {
        return CommandKinds.RANNOTATE;
    }


    @Override
    public void addArguments( final CvsWriter writer,
                               final RepositoryContext context ) throws IOException
    {
        // Written in the order -r, the revision, --, then the path. The -- ends option parsing, so
        // a path starting with a dash is taken as a file name.
        CvsProtocol.writeArgument( "-r", writer );
        CvsProtocol.writeArgument( AnnotateCommand2.getRevision( repository ), writer );
        CvsProtocol.writeArgument( "--", writer );

        CvsProtocol.writeArgument( PathFormatter.format( options, false ), writer );
    }
}
