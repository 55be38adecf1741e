/*
 * Shared stateless filter whose accept returns true for every path, so nothing is filtered out.
 */
package calmelio;

public final class AcceptAllFilter implements FileFilter2
{
    public static final FileFilter2 INSTANCE = new AcceptAllFilter();


    private AcceptAllFilter()
    {
    }


    @Override
    public boolean accept( final CvsPath file )
    {
        return true;
    }
}
