/*
 * Decides when a change action is available and, when triggered, queues a task holding one locked
 * admin command per node of the diff request. With a selection, enablement depends on it passing a
 * filter for modified, added, removed and merged states; without one, on a remote source with
 * local changes. perform builds the task and submits it to the context's task queue.
 */
package calmelio;

import java.util.Iterator;
import java.util.List;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

public final class ChangeTreeBuilder extends ActionBase {

  private final ActionContext2 context;
  private final ActionFilter selectedFilter;

  public ChangeTreeBuilder( final ActionContext2 context ) {
    this.context = ( ActionContext2 )Checks.requireNonNull( context );
    // The filter is configured once here and reused by every isEnabled call.
    this.selectedFilter = new ActionFilter();
    selectedFilter.acceptModified();
    selectedFilter.acceptAdded();
    selectedFilter.acceptRemoved();
    selectedFilter.acceptMerged();
  }

  // Template methods from ActionBase

  protected boolean isEnabled( final ActionContext actionContext,
                       final DiffRequest request )
  {
    // With no selection and no remote source the result stays false.
    boolean result = false;
    if( request == null ) {
      result = false;
    } else if( request.hasSelection() ) {
      result = selectedFilter.accepts( request.getUndoManager() );
    } else if( request.hasRemoteSource() ) {
      result = request.isLocalChanged();
    }
    return result;
  }

  protected void perform( final ActionContext actionContext,
                                    final DiffRequest request )
  {
    ActionRequest actionRequest = createRequest( request );
    context.getTaskQueue().submit( actionRequest );
  }

  // helping methods

  private ActionRequest createRequest( final DiffRequest request ) {
    // The root node is left out, so commands are only created for the nodes below it.
    List nodes = request.getNodesWithoutRoot();
    ActionTask actionRequest = new ActionTask( context.getApplication().getExecutor(), context.getDialogDisplayer() );
    // One locked command is queued per node: a node with selected files locks those files (with
    // no filter), a node without files its whole directory.
    for( Iterator iterator = _Iterable.iterator( nodes ); iterator.hasNext(); ) {
      ResourceItem node = ( ResourceItem )iterator.next();
      ItemLoader input = request.createEditorInput( node );
      actionRequest.add( LockedRunner.withCollectingOutput( node.hasFiles()
                                                           ? CvsAdminCommand.of( node.getFilteredFiles( ( RevisionMap )null ) )
                                                           : CvsAdminCommand.of( node.getLocation() ),
                                                         input ) );
    }
    // The node list, the progress sink and the filled task are passed to runOnObject before the
    // task is returned for queuing.
    SelectionRevisionAction.runOnObject( ( Object )nodes,
                                                               context.getProgressSink(),
                                                               actionRequest );
    return actionRequest;
  }
}
