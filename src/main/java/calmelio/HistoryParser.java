package calmelio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A history selector that adds history entries to a history collector.
 *
 */
final class HistoryParser extends HistorySelector
{
    /**
     * The logger to use.
     */
    private static final Logger logger = LogFactory
            .getLogger( "javacvs.command.history" );


    /**
     * The date format used by CVS.
     */
    private final SimpleDateFormat dateFormat;

    /**
     * The collector to add the entries to.
     */
    private final HistoryCollector collector;

    /**
     * The path prefix of all files to add to the collector.
     */
    private final String pathPrefix;


    /**
     * Creates a parser that adds parsed history entries to the given collector.
     *
     * @param   collector   the collector to add the entries to
     *
     * @param   pathPrefix   the path prefix of all files to add to
     *              the collector
     */
    public HistoryParser( HistoryCollector collector, String pathPrefix )
    {
        Checks.requireNonNull( collector );
        Checks.requireNonNull( pathPrefix );

        this.collector = collector;
        // The prefix is lowercased and converted to a key once, so each line is matched
        // case-insensitively.
        this.pathPrefix = PathFormatter
                .toKey( pathPrefix.toLowerCase() );

        this.dateFormat  = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm" );

        // Dates are parsed as UTC; the lines carry a +0000 zone marker.
        dateFormat.setTimeZone( java.util.TimeZone.getTimeZone( "UTC" ) );
    }


    /**
     * Does nothing.
     */
    public void clear()
    {
    }


    /**
     * Parses the given line and adds its history entry to the collector.
     *
     * @param   line   the line to parse
     *
     * @param   isMerged   a flag indicating whether the line
     *              is to be ignored
     */
    public void select( String line, boolean isMerged )
    {
        // Merged lines are dropped before any parsing.
        if ( isMerged )
        {
            return;
        }

        if ( line.length()== 0 )
        {
            // ignore empty lines
            return;
        }

        if ( !parseLine( line ) )
        {
            logger.info( "Could not parse line '" + line + "'" );
        }
    }


    /**
     * Parses one line, returning <b>true</b> iff
     * the line is in a correct format. Parsed entries within the path
     * prefix are added to the collector.
     *
     * @param   line   the line to parse
     *
     * @return  <b>true</b> iff the line could be parsed
     */
    private boolean parseLine( String line )
    {
        ChangeType type;


        // Determine the change type
        if ( line.equals( "No records selected." ) )
        {
            return true;
        }
        else if ( line.startsWith( "A " ) )
        {
            type = ChangeType.ADDED;
        }
        else if ( line.startsWith( "M " ) )
        {
            type = ChangeType.MODIFIED;
        }
        else if ( line.startsWith( "R " ) )
        {
            type = ChangeType.REMOVED;
        }
        else
        {
            return false;
        }


        // The date ends at the time zone delimiter " +0000 "
        int p1 = line.indexOf( " +0000 " );

        // The date starts at index 2, after the type letter and its space, so the marker must lie
        // after that.
        if ( p1< 2 )
        {
            return false;
        }

        int p2 = p1+ " +0000 ".length();


        // the first field after the time zone
        int p3 = line.indexOf( ' ', p2 );

        if ( p3< 0 )
        {
            return false;
        }


        // the second field after the time zone
        int p4 = skipSpaces( line, p3 );

        int p5 = line.indexOf( ' ', p4 );

        if ( p5< 0 )
        {
            return false;
        }


        // the path runs up to an optional " == " suffix
        int p6 = skipSpaces( line, p5 );
        // The last " == " is used, so an earlier occurrence inside the path is kept as part of the
        // path.
        int p7 = line.lastIndexOf( " == " );

        if ( p7< 0 )
        {
            p7 = line.length();
        }

        // Example: "M 2004-01-02 03:04 +0000 joe 1.5 f.c dir == x" gives date "2004-01-02 03:04",
        // user "joe", revision "1.5", file "dir/f.c".
        String user     = line.substring( p2, p3 );
        String revision = line.substring( p4, p5 ).trim();

        String date = line.substring( 2, p1 );
        String file = extractPath( line, p6, p7 );

        if ( file== null )
        {
            // cannot parse
            collector.add( null );

            return false;
        }


        // The prefix check runs before date parsing, so lines outside the prefix are never checked
        // for a valid date.
        if ( !file.toLowerCase().startsWith( pathPrefix ) )
        {
            // skip files outside the path prefix
            return true;
        }


        Date parsedDate;

        try
        {
            parsedDate  = dateFormat.parse( date );
        }
        catch ( ParseException e )
        {
            return false;
        }


        RepositoryPath path = RepositoryPath.fromLocationAndName(
            CvsPathRoot.DEFAULT, file );

        HistoryEntry addEntry = new HistoryEntry
                (
                    path,
                    type,
                    user,
                    parsedDate,
                    revision
        );

        collector.add( addEntry );

        return true;
    }


    /**
     * Extracts the path from the given line, which consists of a file
     * name followed by its directory.
     *
     * @param   line   the line to parse
     *
     * @param   p1   the start of the path in the line
     *
     * @param   p7   the end of the path in the line
     *
     * @return  the path denoted in the line, or <b>null</b> if no
     *          such path could be found
     */
    private static String extractPath( String line, int p1, int p7 )
    {
        String file;

        // end of the directory without trailing spaces
        int p8 = trailingEnd( line, p7 );

        int p3 = line.indexOf( '/', p1 );
        int p4;

        // Strategy 1 is used when a slash appears inside the path range; otherwise the directory
        // is taken as the last word before the end.
        if ( p3> p1 && p3< p7 )
        {
            // Strategy 1
            int p5 = line.lastIndexOf( ' ', p3 );

            if ( p5< p1 )
            {
                return null;
            }

            p4 = p5+ 1;

            int p2 = line.indexOf( ' ', p1 );

            if ( p2< 0 || p2> p4 )
            {
                return null;
            }


            int p6 = skipSpaces( line, p2 );

            // Exactly one run of spaces may separate the file name from the directory; anything
            // else is rejected.
            if ( p6!= p4 )
            {
                return null;
            }

            file = line.substring( p1, p2 );
        }
        else
        {
            // Strategy 2
            int p5 = line.lastIndexOf( ' ', p8- 1 );

            if ( p5< p1 )
            {
                return null;
            }

            p4 = p5+ 1;


            int p2 = line.indexOf( ' ', p1 );

            if ( p2< 0 || p2> p4 )
            {
                return null;
            }


            int p6 = skipSpaces( line, p2 );

            if ( p6!= p4 )
            {
                return null;
            }

            file = line.substring( p1, p2 );
        }

        // The directory comes first and the file name second, so "f.c dir" becomes "dir/f.c".
        return PathFormatter.format( PathFormatter
                 .joinPath(
            PathFormatter
                         .normalizeSeparators(
                line
                             .substring
                             ( p4,
                              p8 ) ),
            file ),
            true );
    }


    /**
     * Returns the next non-space character position while iterating forward
     * over an input string.
     *
     * @param   line   the line to parse
     *
     * @param   p   the start position in the line
     *
     * @return  the index of the first non-space character at or after the
     *              given position, or -1 if no such character can be found
     */
    private static int skipSpaces( String line, int p )
    {
        for ( int i = p; i< line.length(); i++ )
        {
            if ( line.charAt( i )!= ' ' )
            {
                return i;
            }
        }

        // Returning -1 for an all-space tail makes the caller's indexOf search start at 0.
        return -1;
    }


    /**
     * Returns the end of the text before the given position, without
     * trailing spaces.
     *
     * @param   line   the line to parse
     *
     * @param   p   the start position in the line
     *
     * @return  the first character position after the last non-space character
     *              before the given position
     */
    private static int trailingEnd( String line, int p )
    {
        for ( int i = p; i-- > 0; )
        {
            if ( line.charAt( i ) != ' ' )
            {
                return i + 1;
            }
        }

        // Returns 0 when only spaces lie before p.
        return 0;
    }
}
