/*
 * An action whose enabled state depends on the request. When performed, it shows
 * FilterOptionsDialog, and only if the user confirms does it build one ActionTask and submit it to
 * the context's task queue. buildRowModel adds steps in a fixed order: the ignored-file filters,
 * one row task per node, the non-CVS pass, then the selection-revision step. The non-root node
 * list from the request is passed to several of these steps.
 */
package calmelio;

import java.util.Iterator;
import java.util.List;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

public final class RowFilterHandler extends ActionBase{

    private final ActionContext2 context;
    private final ActionFilter rowFilter;

    public RowFilterHandler(final ActionContext2 context){
        // A null context fails here instead of at the first use.
        this.context = (ActionContext2) Checks.requireNonNull(context);
        this.rowFilter = new ActionFilter();
        // The filter gets its defaults before isEnabled can consult it.
        this.rowFilter.setDefaults();
    }

    /**
     * A null request is disabled. With a selection, the filter decides based on the undo manager.
     * Without a selection, a request with a remote source is enabled only if it has local changes,
     * and anything else is disabled.
     */
    protected boolean isEnabled(ActionContext cr, DiffRequest rp){
        if(rp == null){
            return false;
        }
        else if(rp.hasSelection()){
            return rowFilter.accepts(rp.getUndoManager());
        }
        else if(rp.hasRemoteSource()){
            return rp.isLocalChanged();
        }
        else{
            return false;
        }
    }

    protected void perform(ActionContext cr, DiffRequest rp){
        FilterOptionsDialog mp = new FilterOptionsDialog();
        RevisionList tx = new RevisionList(rp.getSelectionSet());
        mp.configure(this.context.getWorkspace().getRootFile(), this.context.getSettings(), tx);
        // If the dialog is not confirmed, the method returns before any task is built or
        // submitted.
        if(!Dialogs.answeredYes(mp, this.context.getDialogDisplayer())){
            return;
        }
        // The three hide flags are read from the dialog after confirmation and passed separately
        // from the file markers.
        this.context.getTaskQueue().submit(buildRowModel(rp,
                                                   mp.isHideUnchanged(), 
                                                   mp.isHideIgnored(), 
                                                   mp.isHideNonCvs(), 
                                                   this.context.getFileMarkers()));
    }

    private ActionRequest buildRowModel(DiffRequest rp, 
                                       final boolean hide_unchanged, 
                                       final boolean hide_ignored, 
                                       final boolean hide_noncvs, 
                                       final FileMarkers file_markers){
        List depth_nodes = rp.getNodesWithoutRoot();
        ActionTask ab = new ActionTask(this.context.getApplication().getExecutor(), this.context.getDialogDisplayer());
        if(hide_ignored){
            RowFilter.addFilters(rp, context, ab);
            // The filters and the ListTask are added only when ignored files are hidden.
            ab.addTaskWeighted(new ListTask(depth_nodes, this.context.getDialogDisplayer()), 10, false); // SUPPRESS CHECKSTYLE MagicNumber
        }
        addRowItems(depth_nodes, hide_unchanged, rp, ab);
        if(hide_noncvs){
            TaskRunner.runForEach(rp, file_markers, context.getPreferences(), true, ab);
        }   
        SelectionRevisionAction.runOnObject(depth_nodes, this.context.getProgressSink(), ab);
        return ab;
    }
    
    private void addRowItems(Object object, final boolean hide_unchanged, DiffRequest rp, ActionTask ab){
        // _Iterable.iterator from retrotranslator iterates over the Object argument, and each
        // element is cast to ResourceItem.
        for(Iterator it = _Iterable.iterator(object); it.hasNext();){
            ResourceItem aneditor = (ResourceItem)it.next();
            ItemLoader tr = rp.createEditorInput(aneditor);
            RowInput aw = null;
            if(aneditor.hasFiles()){
                RevisionMap local_map = null;
                // local_map is always null when it reaches getFilteredFiles.
                java.util.Collection files = aneditor.getFilteredFiles(local_map);
                aw =  RowInput.of(files);
            }
            else{
                CvsPathRoot location = aneditor.getLocation();
                aw = RowInput.of(location);
            }
            // The two flags are set opposite each other: hiding unchanged items shows folders but
            // not files, and otherwise files are shown but not folders.
            aw.setShowFiles(!hide_unchanged);
            aw.setShowFolders(hide_unchanged);
            aw.setOrder(SortOrder.ASCENDING);
            // Each row input is paired with the editor input built for the same item.
            ab.add(LockedRunner.withForwardingOutput(aw, tr));
        }
    }

}
