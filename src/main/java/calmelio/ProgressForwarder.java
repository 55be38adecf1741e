/*
 * Shows each verified root on the progress monitor as its message, formatted by PathFormatter with
 * the flag true.
 */
package calmelio;

final class ProgressForwarder implements VerifyListener
{
    private final Event monitor;

    ProgressForwarder( final Event monitor )
    {
        Checks.requireNonNull( monitor );
        this.monitor = monitor;
    }


    @Override
    public void verify( final CvsPathRoot root )
    {
        monitor.setMessage( PathFormatter.format( root, true ) );
    }
}
