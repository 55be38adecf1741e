/*
 * Turns a diff request into one ActionTask and submits it to the context's task queue. The task is
 * filled in order: branch-tag commands for all nodes when the cached state has a tag, otherwise
 * non-recursive update commands for the nodes without the root; then, for a recursive state,
 * branch-listing log commands; then optional filters when file markers have states; and last the
 * selection-and-roots step. One UpdateState is made on first use and reused, refreshed from each
 * job before any command reads it.
 */
package calmelio;

import java.util.Collection;
import java.util.Iterator;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

/**
 * Builds and submits requests for accepted jobs.
 *
 */
public final class TreeNodeBuilder extends ActionBase {
    private final ActionContext2 context;
    private final ActionFilter revisionFilter;
    private UpdateState cachedState;
    
    public TreeNodeBuilder(ActionContext2 context) {
        // The filter accepts added, modified, removed, unversioned and ignored items; isEnabled
        // applies it to jobs that have a selection.
        this.context = (ActionContext2) Checks.requireNonNull(context);
        this.revisionFilter = new ActionFilter();
        this.revisionFilter.acceptAdded();
        this.revisionFilter.acceptModified();
        this.revisionFilter.acceptRemoved();
        this.revisionFilter.acceptUnversioned();
        this.revisionFilter.acceptIgnored();
    }
    
    protected boolean isEnabled(ActionContext actionContext, DiffRequest job) {
        if(job == null) {
            return false;
        }
        
        // A selection takes precedence over a remote source; a job with neither is disabled.
        if(job.hasSelection()) {
            return this.revisionFilter.accepts(job.getUndoManager());
        } else if(job.hasRemoteSource()) {
            return job.isLocalChanged();
        }
        return false;
    }
    
    protected void perform(ActionContext actionContext, DiffRequest job) {
    	ActionRequest jobCmd = buildNode(job);

    	// Null means the state was not accepted, so nothing is submitted.
    	if(jobCmd == null) {
    		return;
    	}

    	this.context.getTaskQueue().submit(jobCmd);
    }
    
    /**
     * Builds the request for the given job.
     * 
     * @param job
     * @return	New request or null if the state is not accepted
     */
    private ActionRequest buildNode(DiffRequest job) {
    	// Made on the first build from the context's settings and kept for later builds.
    	if(this.cachedState == null) {
    		this.cachedState = new UpdateState(this.context.getSettings());
    	}
    	
        // Must run before any command is built, as createNode reads the revision from this state.
        this.cachedState.update(job, this.context);
        // When the state is not accepted no task is made, so none of the commands below are
        // created.
        if(!Dialogs.acceptsState(this.cachedState, this.context.getSettings())) {
        	return null;
        }
        
        /* Get state */
        String rev = this.cachedState.getPrefix();
        String tag = this.cachedState.getTag();
        boolean selection = this.cachedState.isRecursive();

        /* Create jobs */
        ActionTask actionTask = new ActionTask(
            context.getApplication().getExecutor(),
            this.context.getDialogDisplayer());
        	
        // With a tag the commands cover all nodes, root included; without one the root is left
        // out.
        if(tag != null) {
        	addNodesWithRange(job.getAllNodes(), job, rev, tag, actionTask);
        } else {
        	addPlainNodes(job.getNodesWithoutRoot(), job, rev, actionTask);
        }
        	
        // The log commands are added after the tag or update commands, in the same task.
        if(selection) {
        	addBranchNodes(job.getNodesWithoutRoot(), job, rev, actionTask);
        }
        
		// The remote states the files show are read again once the update has run.
		if(this.context.getFileMarkers().hasStates()) {
			RowFilter.addFilters(job, this.context, actionTask);
		}
        
        SelectionRevisionAction.runOnSelectionAndRoots(
            job.getRemoteResource(),
            job.getSelectionSet(),
            this.context.getProgressSink(),
            actionTask);
        
    	return actionTask;
    }

    /**
     * Adds tag nodes for the given range.
     * 
     * @param nodes			Source nodes to add
     * @param job			Current job
     * @param actionTask 	Task to add nodes to
     */
    private void addNodesWithRange(Object nodes, DiffRequest job, String rev, String tag, ActionTask actionTask) {
		for(Iterator iterator = _Iterable.iterator(nodes); iterator.hasNext(); ) {
			ResourceItem rtNode = (ResourceItem) iterator.next();
			ItemLoader loader = job.createEditorInput(rtNode);
			
			/* Add command */
			Checks.check(!rtNode.isLocal());

			Collection srcTags = ItemUtils.collectTags(rtNode.getTags());
			CvsOperation operation = TagCommand.createBranchTagCommand(
			        rtNode.getRemotePath(), rev, tag, srcTags);
			
			actionTask.add(new OperationExecutor(operation, loader, this.context.getPreferences()));
		}
    }
    
    /**
     * Add plain nodes
     */
    private void addPlainNodes(Object nodes, DiffRequest job, String rev, ActionTask actionTask) {
		for(Iterator iterator = _Iterable.iterator(nodes); iterator.hasNext(); ) {
			ResourceItem rtNode = (ResourceItem) iterator.next();
			ItemLoader loader = job.createEditorInput(rtNode);
			
			actionTask.add(createNode(rev, rtNode, loader));
		}
    }
    
    /**
     * Creates an update node for the given item.
     * 
     * @param prefix	Prefix passed to the update command
     * @param rtNode	Job data for this node
     * @param loader	New node editor input
     * 
     * @return	New node
     */
    private Task createNode(String prefix, ResourceItem rtNode, ItemLoader loader) {
    	// Local items are addressed by their local path, others by their remote path; the command
    	// covers only the item itself and prunes.
    	UpdateCommand operation = rtNode.isLocal() ? UpdateCommand.create(rtNode.getPath(null), prefix) : UpdateCommand.create(rtNode.getRemotePath(), prefix);
    	operation.setRecursive(false);
    	operation.setPrune(true);
    	operation.setRevision(this.cachedState.getRevision());
    	
        return new OperationExecutor(operation, loader, this.context.getPreferences());
    }
    
    private void addBranchNodes(Object nodes, DiffRequest job, String rev, ActionTask actionTask) {
		for(Iterator iterator = _Iterable.iterator(nodes); iterator.hasNext(); ) {
			ResourceItem rtNode = (ResourceItem) iterator.next();
			ItemLoader loader = job.createEditorInput(rtNode);
			
			actionTask.add(createBranchNode(rev, rtNode, loader));
		}
    }
    
	private Task createBranchNode(String prefix, ResourceItem rtNode, ItemLoader loader)
    {
    	// Unlike the update commands, this log runs recursively and reads only headers, with
    	// branch information.
    	LogCommand operation = rtNode.isLocal() ? LogCommand.create(rtNode.getPath(null)) : LogCommand.create(rtNode.getRemotePath());
    	operation.getOptions().setShowBranches(true);
    	operation.setRecursive(true);
    	operation.setHeaderOnly(true);
    	operation.setLocalBranches(true);
    	operation.setPrefix(prefix);
    	
        return new OperationExecutor(operation, loader, this.context.getPreferences());
    }
}
