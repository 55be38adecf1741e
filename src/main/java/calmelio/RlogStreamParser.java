package calmelio;

import java.text.ParseException;
import java.util.StringTokenizer;

/**
 * Helper class for parsing the result of an <tt>rlog</tt> command.
 */
final class RlogStreamParser extends HistorySelector {

    
    /**
     * Helper that turns the lines of an rlog listing into FileLog objects and hands each finished
     * log to the listener.
     */
    private static final Logger           logger       = LogFactory.getLogger( "javacvs.rlog.parser" );
    
    /** Buffer that is used for building the log message of a revision. */
    private final ServerMessageBuffer     lineBuffer = new ServerMessageBuffer();
    
    /** Factory for producing log objects. */
    private final LogParser            parserFactory;
    
    /** Listener receiving all completely parsed logs. */
    private final ExecutionContext         listener;
    
    /** The file for which we are currently processing events. */
    private CvsPathRoot               currentFile;
    
    /** The file log for which we are currently receiving log data. */
    private FileLog                    currentLog;
    
    /** The revision for which we are currently receiving event data. */
    private Revision2                  currentRevision;
    
    /** True if the parser is currently processing a file description. */
    private boolean                    inDescription;
    
    /** True if the parser is currently processing symbolic names. */
    private boolean                    inSymbolicNames;
    
    /** True if the parser is currently processing locks. */
    private boolean                    inLocks;
    
    
    /**
     * Creates a new parser helper.
     *
     * @param listener  the listener which recieves all completely parsed logs.
     */
    public RlogStreamParser( ExecutionContext listener ) {
        ArgChecks.checkNotNull( listener );
        
        this.listener      = listener;
        this.parserFactory = new LogParser();
    }
    
    
    /**
     * Ends the log in progress. The log is submitted only when the last buffered line is the
     * terminator line; otherwise currentLog is dropped without reaching the listener.
     */
    public void clear() {
        if ( currentLog == null ) {
            return;
        }
        
        if ( VendorCheck.isTerminatorLine( lineBuffer.lastLine() ) ) {
            // remove <=====...> at the end of a log
            lineBuffer.removeLastLine();
            flushRevision();
        }
        
        currentRevision = null;
        inDescription = false;
        inSymbolicNames = false;
        inLocks = false;
        currentLog = null;
    }
    
    
    /**
     * Line-driven state machine. An afterEol line is a "Logging" event naming the file; the other
     * lines move through header search, file metadata, description and revisions, in that order.
     */
    public void select( String line, boolean afterEol ) {
        if ( afterEol ) {
            clear();
            
            // is it a "Logging"-event?
            final String logFileName = StringUtils.substringAfter( line, ": Logging " );
            // A line without the logging marker leaves currentFile null, so all data lines are
            // skipped until the next logging event.
            if ( logFileName == null ) {
                currentFile = null;
                return;
            }
            currentFile = CvsPathRoot.of( logFileName );
        } else {
            if ( currentFile == null ) {
                // ignore all events for log files which we were not able to parse
                return;
            }
            if ( currentLog == null ) {
                // currently not parsing a log - check for start of a new log
                
                // check for file name
                final String rcsFile = VendorCheck.matchRcsFile( line );
                // A log starts only when the RCS file line directly follows a separator line.
                // Earlier lines are buffered so that this check has a previous line to look at.
                if ( rcsFile != null && VendorCheck.isSeparator( lineBuffer.lastLine() ) ) {
                    lineBuffer.clear();
                    // If the name cannot be parsed, currentLog stays null and the following lines
                    // go back to header search.
                    currentLog = parseLog( currentFile, rcsFile );
                } else {
                    lineBuffer.addLine( line );
                }
                return;
            }
            
            // in file metadata - check for all possible events
            if ( inSymbolicNames ) {
                // check symbolic name
                final String symbolicName = VendorCheck.matchSymbolicName( line );
                
                if ( symbolicName != null ) {
                    parseSymbolicName( symbolicName, currentLog );
                    return;
                } else {
                    // A line that is not a symbolic name ends the block and falls through to the
                    // checks below, so it is not lost.
                    inSymbolicNames = false;
                }
            }
            
            if ( inLocks ) {
                // Check Locks
                String lock = VendorCheck.matchLocks( line );
                
                // Lock lines are consumed but not recorded.
                if ( lock != null ) {
                    // nothing to do
                    return;
                } else {
                    inLocks = false;
                }
            }
            
            // check for rcs file version
            final String rcsVersion = VendorCheck.matchRevisionLine( line, lineBuffer );
            // The lines buffered before this revision line hold the description or the previous
            // revision's message.
            if ( rcsVersion != null ) {
                // check for log message end
                final String logMessage = lineBuffer.takeMessage();
                // The first revision line after the description ends it, and the description text
                // is discarded. A revision line with no description and no open revision is
                // skipped without starting a revision.
                if ( inDescription ) {
                    inDescription = false;
                } else if ( currentRevision == null ) {
                    return;
                } else {
                    commitRevision( logMessage );
                }
                currentRevision = new Revision2( rcsVersion );
                return;
            }
            
            // revision metadata
            if ( inDescription ) {
                // file description
                lineBuffer.addLine( line );
                return;
            }
            
            // Inside a revision, a line is branches, revision info, the next file's header or
            // message text, tested in that order.
            if ( currentRevision != null ) {
                // Check for branches event (just ignore it)
                
                final String branches = VendorCheck.matchBranches( line );
                if ( branches != null ) {
                    parseBranches( branches, currentRevision );
                } else {
                    
                    // Check for revision info
                    final String revisionInfo = VendorCheck.matchRevisionInfo( line );
                    if ( revisionInfo != null ) {
                        parseRevisionInfo( revisionInfo, currentRevision );
                    } else {
                        // Check for start of a new log
                        final String rcsFile = VendorCheck.matchRcsFile( line );
                        // Both conditions are required: the previous buffered line must be the
                        // separator and the one before it the terminator. Removing that pair keeps
                        // them out of the last revision's message.
                        if ( ( rcsFile != null ) && VendorCheck.isSeparator( lineBuffer.lastLine() ) &&
                             VendorCheck.isTerminatorLine( lineBuffer.secondLastLine() ) ) {
                            lineBuffer.removeLastPair();
                            
                            // Submits the finished log before currentLog is replaced by the next
                            // file's log.
                            flushRevision();
                            currentLog = parseLog( currentFile, rcsFile );
                        } else {
                            // Line contains log message for a previous revision.
                            lineBuffer.addLine( line );
                        }
                    }
                }
                return;
            }
            
            // in last file's metadata - check for all possible events
            if ( VendorCheck.matchHeadLine( line ) != null ) {
                return;
            }
            if ( VendorCheck.matchBranchLine( line ) != null ) {
                return;
            }
            if ( VendorCheck.matchAccessLine( line ) != null ) {
                return;
            }
            if ( VendorCheck.matchLocksLine( line ) != null ) {
                inLocks = true;
                return;
            }
            if ( VendorCheck.matchKeywordLine( line ) != null ) {
                return;
            }
            if ( VendorCheck.isSymbolicNamesStart( line ) ) {
                inSymbolicNames = true;
                return;
            }
            if ( VendorCheck.isIgnoredLine( line ) ) {
                return;
            }
            
            final String description = VendorCheck.matchDescriptionStart( line );
            // A description start discards anything buffered so far and switches into description
            // mode.
            if ( description != null ) {
                lineBuffer.clear();
                lineBuffer.addLine( description );
                inDescription = true;
            }
        }
    }
    
    
    /**
     * Parses the data for a log object.
     *
     * @param root      the root of the repository on which the file is stored.
     * @param fileName  the name of the file to retrieve the log for,
     *                      relative to the repository root.
     * @return  the log object that was created for the given log,
     *          or null if the file name could not be parsed.
     */
    private FileLog parseLog( CvsPathRoot root, String fileName ) {
        // Returns null on a parse error, which keeps the parser in header search.
        try {
            final RepositoryPath file = parserFactory.parse( root, fileName );
            return new FileLog( file );
        } catch ( RlogParseException e ) {
            logger.error( "Could not parse " + fileName, e );
            return null;
        }
    }
    
    
    /**
     * Finishes processing of the current revision and starts
     * processing the next revision. 
     *
     * @param logMessage  the message for the current revision.
     */
    private void commitRevision( String logMessage ) {
        // Requires currentRevision and currentLog to be non-null; clearing the revision lets the
        // next revision line start a fresh one.
        currentRevision.setLog( logMessage );
        currentLog.addRevision( currentRevision );
        currentRevision = null;
    }
    
    
    /**
     * Parses a branches-search search command output line.
     * We ignore it, so this method is empty.
     */
    private static void parseBranches( String line, Revision2 revision ) {
        // nothing to do (just ignore it)
    }
    
    
    /**
     * Parses the given symbolic name search command output line
     * and adds the found name and version to the given log.
     *
     * @param line  the line to parse.
     * @param log   the log to add the symbolic name to.
     */
    private static void parseSymbolicName( String line, FileLog log ) {
        // fetch symbolic name
        final int nameDelimiter = line.indexOf( ':' );
        // Example: "RELEASE_1: 1.4" gives name "RELEASE_1" and revision "1.4". A line without ':'
        // is skipped.
        if ( nameDelimiter < 0 ) {
            return;
        }
        final String name = line.substring( 0, nameDelimiter ).trim();
        
        // Names containing '.' are dropped without a warning.
        if ( name.indexOf( '.' ) >= 0 ) {
            return;
        }
        
        // fetch revision string
        final int versionDelimiter = line.indexOf( ':', nameDelimiter + 1 );
        // A second ':' ends the revision part; without one, the revision runs to the end of the
        // line.
        final String endIndex = line.substring( nameDelimiter + 1,
                ( versionDelimiter > nameDelimiter ) ? versionDelimiter : line.length() );
        final String revision = endIndex.trim();
        // A revision needs a dot after at least one character, so "0" or ".4" is dropped.
        if ( revision.indexOf( '.' ) <= 0 ) {
            // invalid versions (such as 0) are ignored
            return;
        }
        
        if ( !VersionNames.containsDot( name ) && VersionNames.containsDot( revision ) ) {
            log.addSymbolicName( name, revision );
        } else {
            // invalid symbolic names are ignored
            logger.warn( "invalid symbolic name mapping found" + " for " +
                    log.getPath().getName() + " (will be ignored): " + name + " -> " + revision + " (line: " + line + ")" );
        }
    }
    
    
    /**
     * Parses a revision date,author,state search command output line.
     *
     * @param line      the line to parse.
     * @param revision  the revision object to store the found data in.
     */
    private void parseRevisionInfo( String line, Revision2 revision ) {
        // check for revision data
        // Format: 1999/10/05 10:00:31;  author: ...;  state: Exp;  lines: +59 -1
        final StringTokenizer tokenizer = new StringTokenizer( line, ";", false );
        // Tokens are date, author, state and lines; the lines token is not read. A bad date leaves
        // author and state unset and the buffer as it is.
        if ( tokenizer.hasMoreTokens() ) {
            try {
                revision.setDate( VendorCheck.parseDate( tokenizer.nextToken() ).getTime() );
            } catch ( ParseException e ) {
                logger.error( "Line " + line + " could not be parsed.", e );
                return;
            }
        }
        if ( tokenizer.hasMoreTokens() ) {
            final String author = VendorCheck.matchAuthor( tokenizer.nextToken() );
            if ( author != null ) {
                revision.setAuthor( author );
            }
            
            if ( tokenizer.hasMoreTokens() ) {
                final String state = VendorCheck.matchState( tokenizer.nextToken() );
                if ( state != null ) {
                    revision.setState( VendorCheck.parseState( state ) );
                }
            }
        }
        // Text buffered before the info line is not part of the message.
        lineBuffer.clear();
    }
    
    
    /**
     * Commits the data for the current revision (if any) and passes
     * the current file log to the log event listener.
     */
    private void flushRevision() {
        // A log with no open revision is still submitted.
        if ( currentRevision != null ) {
            commitRevision( lineBuffer.takeMessage() );
        }
        listener.fireEvent( currentLog );
    }
}
