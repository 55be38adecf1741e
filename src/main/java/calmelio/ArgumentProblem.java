/*
 * Request that holds one non-null argument string and renders it as a single line: a fixed label,
 * the argument and a newline. Its response handler is the inherited one.
 */
package calmelio;

public final class ArgumentProblem
    extends CvsRequest
{
    private final String argument;

    public ArgumentProblem( final String argument )
    {
        ArgChecks.checkNotNull( (Object) argument );

        this.argument = argument;
    }


    public String describe()
    {
        final StringBuffer buffer = new StringBuffer();
        buffer.append( "Argumentx " );
        buffer.append( this.argument );
        buffer.append( "\n" );

        return buffer.toString();
    }


    public ResponseHandler getResponseHandler()
    {
        return super.getResponseHandler();
    }
}
