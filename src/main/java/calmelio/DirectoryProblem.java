/*
 * Request that holds a non-null directory and name and renders them as a "Directory" line with the
 * directory, then the name on its own line, each ending in a newline; the response handler is
 * inherited.
 */
package calmelio;

public final class DirectoryProblem
    extends CvsRequest
{
    private final String directory;
    private final String name;

    public DirectoryProblem( final String directory, final String name )
    {
        // Both values are checked here, so describe never appends the text null.
        ArgChecks.checkNotNull( (Object) directory );
        ArgChecks.checkNotNull( (Object) name );

        this.directory = directory;
        this.name = name;
    }


    public String describe()
    {
        final StringBuffer buffer = new StringBuffer();
        buffer.append( "Directory " );
        buffer.append( this.directory );
        buffer.append( "\n" );
        buffer.append( this.name );
        buffer.append( "\n" );

        return buffer.toString();
    }


    public ResponseHandler getResponseHandler()
    {
        return super.getResponseHandler();
    }
}
