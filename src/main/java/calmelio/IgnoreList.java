/*
 * Ignore filter built from .cvsignore-style patterns. Each pattern is kept as written and also as
 * a matcher over its normalized form, and a name is ignored when any matcher accepts the
 * normalized name. Lists come from a global file chosen at class load, from a directory's
 * .cvsignore, or are filled in memory. load replaces the patterns with a file's lines, and save
 * writes them back one per line with the line ending the given options write.
 */
package calmelio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class IgnoreList
    implements IgnoreFilter
{
    private static final Logger LOGGER = LogFactory.getLogger( "sm.cvsIgnore" );
    private static final IgnoreList GLOBAL;
    /**
     * getEmpty returns this same instance on every call.
     */
    private static final IgnoreFilter EMPTY = new NoOpFilter( null );

    public static IgnoreList getGlobal()
    {
        return GLOBAL;
    }

    public static IgnoreList forDirectory( final File directory )
    {
        return new IgnoreList( new File( directory, ".cvsignore" ) );
    }

    public static IgnoreFilter getEmpty()
    {
        return EMPTY;
    }

    /**
     * The global file is the one named by the CVSIGNORE system property, unless that names a
     * directory; otherwise it is .cvsignore in the user's home directory. The file is chosen once
     * here and not read.
     */
    static
    {
        final String value = System.getProperty( "CVSIGNORE", null );

        File file = null;
        if( value != null )
        {
            file = new File( value );
            // A path that does not exist is still accepted; only a directory is rejected.
            if( file.isDirectory() )
            {
                file = null;
                LOGGER.warn( "CVSIGNORE points to a directory " + value + " instead of a file" );
            }
        }

        if( file == null )
        {
            final String home = System.getProperty( "user.home" );
            file = new File( home, ".cvsignore" );
        }

        LOGGER.debug( "Global .cvsignore file: " + file.getAbsolutePath() );

        GLOBAL = new IgnoreList( file );
    }

    /**
     * patterns keeps each text as given, for saving and lookup. matchers holds one matcher per
     * pattern, built from the normalized text, in the same order.
     */
    private final List patterns = new LinkedList();
    private final List matchers = new LinkedList();
    private final File file;

    /**
     * An ignore list of patterns added in memory, read from no file.
     */
    public IgnoreList()
    {
        this.file = null;
    }

    private IgnoreList( final File file )
    {
        this.file = (File) Checks.requireNonNull( file );
    }

    public boolean isIgnored( final FileEntry entry )
    {
        return matchesName( entry.getName() );
    }


    public boolean isIgnoredNode( final BranchRef node )
    {
        return matchesName( node.getName() );
    }


    public void addPattern( final String pattern )
    {
        // Empty lines, such as blank lines read by load, add nothing; a null pattern throws here.
        if( pattern.length() == 0 )
        {
            return;
        }

        this.patterns.add( pattern );

        final String normalized = normalize( pattern );
        // Duplicates are not checked, so adding a pattern twice stores it twice.
        this.matchers.add( new ExtensionMatcher( normalized ) );
    }


    public boolean containsPattern( final String pattern )
    {
        // Both sides are normalized, so with case ignored *.TXT is found after *.txt was added.
        final String normalized = normalize( pattern );
        final Iterator iterator = this.patterns.iterator();

        while( iterator.hasNext() )
        {
            final String candidate = normalize( (String) iterator.next() );
            if( Comparison.equal( (Object) candidate, (Object) normalized ) )
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Whether the name of the path matches one of the patterns.
     */
    public boolean excludes( final CvsPath path )
    {
        return matchesName( path.getName() );
    }


    public boolean matchesName( final String name )
    {
        final String normalized = normalize( name );
        final Iterator iterator = this.matchers.iterator();

        while( iterator.hasNext() )
        {
            final PathMatcher matcher = (PathMatcher) iterator.next();
            if( matcher.matches( normalized ) )
            {
                return true;
            }
        }

        return false;
    }


    public boolean load()
    {
        // Old patterns are dropped first, so a failed read leaves the list empty.
        this.matchers.clear();
        this.patterns.clear();

        BufferedReader reader = null;
        try
        {
            final FileReader fileReader = new FileReader( this.file );
            reader = new BufferedReader( fileReader );

            String line;
            for( line = reader.readLine(); line != null; line = reader.readLine() )
            {
                addPattern( line );
            }

            // Any read error, a missing file included, is swallowed, and the result then comes
            // from the check below.
            return true;
        }
        catch( final FileNotFoundException e )
        {
        }
        catch( final IOException e )
        {
        }
        finally
        {
            if( reader != null )
            {
                try
                {
                    // Close errors are ignored, so they never replace the result already chosen.
                    reader.close();
                }
                catch( final IOException e )
                {
                }
            }
        }

        // After a failed read the result is true only when the file's parent directory exists, so
        // a missing .cvsignore in an existing directory still counts as loaded; a file with no
        // parent gives false.
        final File parent = this.file.getParentFile();
        if( parent == null )
        {
            return false;
        }

        return parent.exists();
    }


    public void save( final PatchOptions writer )
        throws IOException
    {
        Writer w = null;

        try
        {
            // The file is overwritten with the stored patterns in their original, non-normalized
            // form.
            w = new BufferedWriter( new FileWriter( this.file ) );

            final Iterator iterator = this.patterns.iterator();
            while( iterator.hasNext() )
            {
                w.write( (String) iterator.next() );
                writer.writeEol( w );
            }
        }
        finally
        {
            if( w != null )
            {
                try
                {
                    w.close();
                }
                catch( final IOException e )
                {
                }
            }
        }
    }


    private static String normalize( final String s )
    {
        // One global switch decides case folding, and it applies the same way to patterns and to
        // names.
        if( TextNormalizer.IGNORE_CASE )
        {
            return s.toLowerCase();
        }
        return s;
    }
}
