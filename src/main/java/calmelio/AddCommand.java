/*
 * Runs an add operation for a list of paths: execute first rejects any path whose parent folder
 * carries a non-branch sticky tag, then forwards entry updates as file events while the
 * interpreter runs, and finally records each path in the folder entries. The forwarder is
 * subscribed to the command arguments only for the duration of the run and is unsubscribed in the
 * finally block, even on failure. getCommandLine renders the same paths as text.
 */
package calmelio;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class AddCommand extends CvsOperation {

  private final List paths;

  public AddCommand( final List paths ) {
    this.paths = paths;
  }

  public boolean execute( final CommandRunner interpreter,
                        final ExecutionContext environment,
                        final CommandArguments argument,
                        final RepositoryContext context,
                        final ListenerTarget target )
    throws CvsException
  {
    boolean result;
    // The tag check runs before anything is subscribed or run, so a rejected path leaves no
    // listener registered and no entry written.
    checkBranchTags( context.getStickyTags() );
    ValueSubscription eventDispatcher
      = new FileEventForwarder( environment, context.getWorkingDir() );
    eventDispatcher.subscribe( argument );
    try {
      result = interpreter.run( new PathList( paths ),
                                                  ImportOptions.defaults(),
                                                  context,
                                                  getOptions() );
      // Entries are added whenever run returns normally, whether it returned true or false; an
      // IOException skips them and is rethrown wrapped.
      addEntries( context.getEntries() );
    } catch( IOException ioExcp ) {
      throw new CvsIOException( ioExcp );
    } finally {
      eventDispatcher.unsubscribe( argument );
    }
    return result;
  }

  public String getCommandLine() {
    StringBuffer result = new StringBuffer( "add " );
    StringUtils.appendList( paths, result );
    return result.toString();
  }

  // helping methods

  private void checkBranchTags( final StickyTagStore context )
    throws CvsException
  {
    // Every element of paths must be a CvsPathRoot with a non-null parent, otherwise the cast or
    // the null check fails.
    for( Iterator iterator = paths.iterator(); iterator.hasNext(); ) {
      CvsPathRoot root = ( CvsPathRoot )iterator.next();
      CvsPathRoot parentRoot = root.getParent();
      ArgChecks.checkNotNull( parentRoot );
      String tag = context.getStickyTag( parentRoot );
      // A tag beginning with N is refused and the message drops that first character, so "Nrel"
      // yields "Sticky directory tag 'rel' is not branch tag."; a null tag passes.
      if( tag != null && tag.startsWith( "N" ) ) {
        throw new CvsException( "Sticky directory tag '"
                                        + tag.substring( 1 )
                                        + "' is not branch tag." );
      }
    }
  }

  private void addEntries( final FileInfoProvider entries )
    throws IOException
  {
    for( Iterator iterator = paths.iterator(); iterator.hasNext(); ) {
      CvsPathRoot root = ( CvsPathRoot )iterator.next();
      entries.addEntry( root );
    }
  }
}
