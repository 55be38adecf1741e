package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * An action request that updates the sticky information of one
 * or more files.
 *
 */
final class StickyRequest implements ActionRequest
{
    /**
     * The logger to use.
     */
    private static final Logger logger = LogFactory
            .getLogger( "sm.pin" );

    
    /**
     * The title of the action to show in the UI.
     */
    private final String title;

    /**
     * The files for which the sticky information has to be updated.
     */
    private final Collection files;

    /**
     * A flag indicating whether to use the revision as the sticky
     * information (<i>true</i>) or to take it from the directory (<i>false</i>).
     */
    private final boolean useRevisionDate;

    /**
     * The options used to save the entries files.
     */
    private final PatchOptions options;

    /**
     * The dialog displayer to use for any error dialogs.
     */
    private final DialogDisplayer displayer;


    /**
     * Creates a new action request for the given files that sets the
     * sticky information from each entry's revision.
     *
     * @param   files   the files to pin
     *
     * @param   options   the options used to save the entries files
     *
     * @param   title   the title of the command to perform
     *
     * @param   displayer   the dialog displayer to use for errors etc
     */
    public static ActionRequest ofRevisionDate( Collection files,
            PatchOptions options, String title, DialogDisplayer displayer )
    {
        return new StickyRequest( files, true, options, title, displayer );
    }


    /**
     * Creates a new action request for the given files that takes the
     * sticky information from the parent directories.
     *
     * @param   files   the files to pin
     *
     * @param   options   the options used to save the entries files
     *
     * @param   title   the title of the command to perform
     *
     * @param   displayer   the dialog displayer to use for errors etc
     */
    public static ActionRequest ofStickyTag( Collection files,
            PatchOptions options, String title, DialogDisplayer displayer )
    {
        return new StickyRequest( files, false, options, title, displayer );
    }


    /**
     * Creates a new action request for the given files.
     *
     * @param   files   the files to pin
     *
     * @param   useRevisionDate   a flag indicating whether to use the
     *              revision as the sticky information or to take it from
     *              the directory
     *
     * @param   options   the options used to save the entries files
     *
     * @param   title   the title of the command to perform
     *
     * @param   displayer   the dialog displayer to use for errors etc
     */
    private StickyRequest( Collection files, boolean useRevisionDate,
            PatchOptions options, String title, DialogDisplayer displayer )
    {
        // An empty file collection is rejected here, so perform always has at least one file and a
        // nonzero total.
        Checks.check( files!= null && files.size()> 0 );

        Checks.requireNonNull( options );
        Checks.requireNonNull( title );
        Checks.requireNonNull( displayer );

        this.files           = files;
        this.useRevisionDate = useRevisionDate;
        this.options         = options;
        this.displayer       = displayer;
        this.title           = title;
    }


    /**
     * Performs the action.
     *
     * @param   event   the event to set the progress on
     *
     * @param   canceled   the flag to set if the command is canceled
     *              by the user
     */
    public void execute( Event event, CancelFlag canceled )
    {
        Map directories = new HashMap();

        int total = 0;

        // The total is counted during grouping, so it equals the number of files, including those
        // later found without an entry.
        for ( Iterator i = files.iterator(); i.hasNext(); ++total )
        {
            FileEntry file = ( FileEntry )i.next();

            groupByDirectory( file, directories );
        }

        // The first tenth of the progress bar covers grouping; applying the changes reports into
        // the range from 0.1 to 1.0.
        event.setProgress( 0.1 );

        try
        {
            int unchanged = applyToGroups(
                    directories, ProgressUtil.subRange( event, 0.1, 1.0 ),
                    total );

            // The message appears only when some files kept the same sticky information; a fully
            // successful run stays silent.
            if ( unchanged> 0 )
            {
                // Example: 5 files with 2 unchanged gives "Only 3 files"; 5 with 5 unchanged gives
                // "No file".
                int changed = total- unchanged;

                StringBuffer message = new StringBuffer();

                if ( changed> 0 )
                {
                    message.append( "Only " );
                    message.append( changed );
                }
                else
                {
                    message.append( "No" );
                }

                message.append( " file" );

                if ( changed> 1 )
                {
                    message.append( "s" );
                }

                message.append( " could be changed, because the parent\n" +
                    "director" );

                // The plural follows the number of directory groups, not the number of unchanged
                // files.
                if ( directories.size()== 1 )
                {
                    message.append( "y" );
                }
                else
                {
                    message.append( "ies" );
                }

                message.append( " contained the same sticky " +
                    "information." );

                Dialogs.showMessage(
                    title,
                    message.toString(),
                    null,
                    displayer );
            }
        }
        catch ( IOException ex )
        {
            ErrorReporter.report( ex, displayer );
        }

        // Progress is completed even after an IOException, so the bar always reaches its end.
        event.setProgress( 1.0 );
    }


    /**
     * Updates the sticky information of all files in the directory reference
     * groups map.
     *
     * @param   groups   a map from directory references to a collection
     *              of file entries that are located in that directory
     *
     * @param   event   the event to set the progress on
     *
     * @param   total   the total number of files to patch
     *
     * @return  the number of files that could not be changed, because
     *              their directory contained the same sticky information
     *
     * @throws  IOException   if one of the entry files cannot be loaded
     */
    private int applyToGroups( Map groups, Event event, int total )
            throws IOException
    {
        int unchanged = 0;
        int progress  = 0;

        // Each directory's entries file is loaded once, changed for all of its files, then saved
        // once.
        for ( Iterator i = groups.keySet().iterator(); i.hasNext(); )
        {
            BranchRef directory = ( BranchRef )i.next();

            // In revision mode no directory tag is read, so stickyDate is always null and nothing
            // counts as unchanged.
            String stickyTag = useRevisionDate ?
                    null : directory.getStickyTag();

            String stickyDate = revisionFromSticky( stickyTag );

            File directoryFile = FileUtil.normalize(
                    directory.getFile() );

            EntryFile entryFile = new EntryFile();
            entryFile.load( directoryFile );

            for ( Iterator j = ( ( Collection )groups
                     .get( directory ) )
                     .iterator(); j
                             .hasNext(); )
            {
                FileEntry file   = ( FileEntry )j.next();
                CvsEntry  entry  = entryFile.getEntry( file.getName() );

                // A file with no entry in the entries file is skipped but still advances the
                // progress.
                if ( entry!= null )
                {
                    if ( useRevisionDate )
                    {
                        entry.setStickyDate( entry.getRevision() );
                    }
                    else
                    {
                        // The count only applies to an N-prefixed directory tag holding a dotted
                        // revision that already equals the entry's sticky date.
                        if ( stickyDate!= null && Comparison.equal(
                                entry.getStickyDate(), stickyDate ) )
                        {
                            ++unchanged;
                        }

                        // The sticky information is applied even to entries counted as unchanged.
                        applyStickyInfo( entry, stickyTag, directory );
                    }
                }

                // Progress is set before the increment, so the first file reports 0 and the last
                // reports (total-1)/total.
                event.setProgress( ( double )progress / total );

                ++progress;
            }

            // A failing load or save ends the loop with an IOException; directories saved before
            // that keep their changes.
            entryFile.save( directoryFile, options );
        }

        return unchanged;
    }


    /**
     * Applies the specified sticky tag to the given CVS entry, which has
     * been found in the given directory.
     *
     * @param   entry   the entry to pin
     *
     * @param   stickyTag   the sticky tag, possibly a tag or a null date
     *
     * @param   directory   the directory reference from which the entry
     *              was loaded
     */
    private void applyStickyInfo( CvsEntry entry, String stickyTag,
            BranchRef directory )
    {
        // A null tag and a D-prefixed date both clear the entry's sticky line.
        if ( stickyTag== null )
        {
            entry.parseStickyLine( (String)null );
        }
        else if ( stickyTag.startsWith( "D" ) )
        {
            entry.parseStickyLine( (String)null );
        }
        else if ( stickyTag.startsWith( "T" ) )
        {
            // tag information: just use it
            entry.parseStickyLine( stickyTag );
        }
        else if ( stickyTag.startsWith( "N" ) )
        {
            // convert the N-prefixed sticky information to a tag
            entry.parseStickyLine( "T" + stickyTag.substring( 1 ) );
        }
        else
        {
            // Unknown prefixes leave the entry untouched and only log a warning.
            logger.warn( "Unsupported sticky information '" + stickyTag
                + "' for directory '" + directory.getFile()
                        .getAbsolutePath()
                + "'" );
        }
    }


    /**
     * Returns the revision of the given N-prefixed sticky tag.
     *
     * @param   stickyTag   the sticky tag to parse
     *
     * @return  the corresponding revision, or <b>null</b> if the
     *              <code>stickyTag</code> doesn't hold one
     */
    private String revisionFromSticky( String stickyTag )
    {
        String result;

        if ( stickyTag!= null && stickyTag.startsWith( "N" ) )
        {
            // Only an N-tag whose remainder contains a dot gives a revision; e.g. "N1.4" gives
            // "1.4" and "Nrel" gives null.
            if ( !VersionNames.containsDot( result = stickyTag.substring( 1 ) ) )
            {
                result = null;
            }
        }
        else
        {
            result = null;
        }

        return result;
    }


    /**
     * Adds the given file entry to the correct directory group.
     *
     * @param   entry   the file entry to add
     *
     * @param   groups   the map containing the current file groups
     */
    private static void groupByDirectory( FileEntry entry, Map groups )
    {
        BranchRef directory = entry.getParent();

        // Files are grouped by the equality of their BranchRef, so equal refs share one group and
        // one load of the entries file.
        Collection group = ( Collection )groups.get( directory );

        if ( group== null )
        {
            group = new ArrayList();
            groups.put( directory, group );
        }

        group.add( entry );
    }

    /**
     * File helpers of this request.
     */
    private static final class FileUtil
    {
        /**
         * The absolute form of the file with "." and ".." resolved.
         */
        static File normalize( File file )
        {
            return new File( file.getAbsoluteFile().toURI().normalize() );
        }
    }
}
