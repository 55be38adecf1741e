/*
 * Handles FileEntry3 events: it logs each affected file as updated or removed depending on whether
 * it exists under the base directory, and records it in a diff report keyed by primary revision,
 * path and secondary revision. The revision text comes from the Entries file in the folder of the
 * event's file. Events of any other type are ignored.
 */
package calmelio;

import java.io.File;

class FileUpdateListener implements ValueListener {

  private final WorkingDir fileLookup;
  private final CacheKey primaryKey;
  private final CacheKey secondaryKey;
  private final ProgressMonitor2 updater;
  private final BranchRef revision;
  private final boolean removed;
  private final ReaderProvider context;

  public FileUpdateListener( final File baseDir,
                             final BranchRef primaryRevision,
                             final BranchRef secondaryRevision,
                             final ProgressMonitor2 updater,
                             final boolean removed,
                             final ReaderProvider context )
  {
    this.context = context;
    this.fileLookup = new WorkingDir( baseDir );
    this.primaryKey = CacheKey.fromNode( primaryRevision );
    this.secondaryKey = CacheKey.fromNode( secondaryRevision );
    this.updater = updater;
    this.revision = primaryRevision;
    this.removed = removed;
  }

  public void handle( final Object event ) {
    if( event instanceof FileEntry3 ) {
      FileEntry3 data = ( FileEntry3 )event;
      RepositoryPath path = data.getEntry();
      Checks.requireNonNull( path );
      // When there is no revision, an empty name is used in the log and in the report.
      String rootString = revisionOf( data.getFile() );
      // Existence is checked on the path resolved against baseDir, which may differ from the
      // event's own file used for the revision lookup above.
      File file = fileLookup.toFile( path );
      File validFile = file.exists() ? file : null;
      if( validFile != null ) {
        String message = "Updated file " + file + '(' + rootString + ')';
        ReportUpdater.getChangeReport().info( message );
      } else {
        String message = "Removed file " + file + '(' + rootString + ')';
        ReportUpdater.getChangeReport().info( message );
      }
      // The report key is the primary revision key combined with the path key, with the secondary
      // key appended; this full key is what getOrCreateReport is given.
      CacheKey entryKey = CacheKey.of( path.getPath() );
      FileDiffEntry report = ReportUpdater.getOrCreateReport( CacheKey.combine( primaryKey, entryKey ).append( secondaryKey ),
                                                                 updater,
                                                                 context );
      report.setSource( revision, entryKey );
      // removed selects which side of the report receives the file: local when set, remote
      // otherwise; a file that no longer exists is passed as null.
      if( removed ) {
        report.setLocal( validFile, rootString );
      } else {
        report.setRemote( validFile, rootString );
      }
    }
  }

  /**
   * The revision the update wrote for the file into the Entries of its folder; "" if none.
   */
  private static String revisionOf( final File file ) {
    try {
      // The Entries of the parent folder are read and matched by exact, case-sensitive file name;
      // the revision of the first match is returned.
      for( java.util.Iterator i = new EntriesFile( file.getParentFile() ).read().iterator(); i.hasNext(); ) {
        CvsEntry entry = ( CvsEntry )i.next();
        if( file.getName().equals( entry.getName() ) ) {
          return entry.getRevision();
        }
      }
    } catch( java.io.IOException e ) {
      // A read failure is logged as a warning and falls through to "".
      ReportUpdater.getChangeReport().warn( e.getMessage(), e );
    }
    return "";
  }
}
