/*
 * Turns entry updates received while registered on command arguments into FileEntry3 events that
 * pair the repository path with its local file, and fires them on an execution context. subscribe
 * and unsubscribe add and remove this object as a listener and are meant to be called in pairs.
 */
package calmelio;

import java.io.File;

public class FileEventForwarder implements ValueSubscription
{
  private final ExecutionContext sink;
  private final WorkingDir pathResolver;
  
  
  public FileEventForwarder( final ExecutionContext sink,
                              final WorkingDir pathResolver )
  {
    ArgChecks.checkNotNull( sink );
    ArgChecks.checkNotNull( pathResolver );
    this.sink = sink;
    this.pathResolver = pathResolver;
  }

  // interface ValueSubscription

  public void subscribe( final CommandArguments context ) {
    context.addListener( this );
  }

  public void unsubscribe( final CommandArguments context ) {
    context.removeListener( this );
  }

  // entry updates

  public void entryUpdated( final RepositoryPath repositoryPath, final CvsEntry entry ) {
    // The entry argument is not used; only the path is resolved against the working directory.
    File file = pathResolver.toFile( repositoryPath );
    FileEntry3 event = new FileEntry3( repositoryPath, file );
    sink.fireEvent( event );
  }
}
