/*
 * Controls a side-by-side diff view made of two diff panes with their scroll panes, a center view
 * between them, a focus cycle over the two panes and a sync manager. Edits in a pane, a new
 * selected panel model and selection changes only record what changed and schedule a refresh on
 * the refresh timer. The actual work happens in applyState, reached through applyStateOf: it loads
 * the selected model's panels into the panes, keeps carets of edited panes in view, and queues the
 * remaining steps as tasks on the Swing event thread. The static accessors let code outside the
 * class read and set the private state those steps use.
 */
package calmelio;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class DualPaneController
    implements ChangeListener, DiffView
{
    private final DiffPanelModel defaultState;
    private final DiffPane leftPane;
    private final DiffScrollPane leftScroll;
    private final DiffPane rightPane;
    private final DiffScrollPane rightScroll;
    private final SyncManager syncManager;
    private final CenterView centerView;
    private final FocusCycle pairModel;
    private final EmptyModel leftMarks;
    private final EmptyModel rightMarks;
    private final EmptyModel centerMarks;
    private final ChangeSource toolbar;
    private final RefreshTimer refreshTimer;
    /**
     * Model asked for by setSelected. appliedState is the one last loaded into the panes, and
     * applyState reloads only when the two differ by identity.
     */
    private DiffPanelModel selected;
    private DiffPanelModel appliedState;
    /**
     * Side and line range of the last selection change on a panel of the selected model, kept for
     * applyState and the task it queues.
     */
    private TextPanel selectedSide;
    private LineRange selectionChange;
    /**
     * Set when a pane reports a change and cleared once applyState has kept that pane's caret in
     * view.
     */
    private boolean leftChanged;
    private boolean rightChanged;

    /**
     * Default state: both sides have documents, all four flags are false, and both panels use the
     * default panel config.
     */
    public static DiffPanelModel newState( final DiffConfig options )
    {
        return new DiffPanelModel( false, false, false, false, options );
    }

    public DualPaneController( final Providers source, final DiffConfig viewOptions, final PaneModel settings,
                             final LayoutOptions layoutOptions )
    {
        // Layout options are not checked and go to the center view as given.
        Checks.requireNonNull( source );
        Checks.requireNonNull( viewOptions );
        Checks.requireNonNull( settings );

        this.defaultState = newState( viewOptions );

        this.leftMarks = new EmptyModel();
        this.rightMarks = new EmptyModel();
        this.centerMarks = new EmptyModel();

        this.leftPane = DiffPane.createLeft( settings, source );
        // Both editors start disabled; applyState enables each as the selected model says.
        this.leftPane.getEditor().setEnabled( false );

        this.leftScroll = new DiffScrollPane( this.leftPane );

        this.rightPane = DiffPane.createRight( settings, source );
        this.rightPane.getEditor().setEnabled( false );

        this.rightScroll = new DiffScrollPane( this.rightPane );
        this.pairModel = new FocusCycle( this.leftPane, this.rightPane );
        this.centerView = new CenterView( this.leftPane, this.rightPane, layoutOptions );
        this.syncManager = SyncManager.create( new SyncPolicy(), this.pairModel );
        this.toolbar = ChangeAdapter2.of( this.pairModel );

        // Only the constructor's effects on the toolbar source matter, as no reference to the
        // handler is kept.
        new ChangeHandler( this.toolbar );

        this.refreshTimer = new RefreshTimer( this, 25, true );

        // Listening to both panes lets stateChanged tell the side apart by event source.
        this.leftPane.addChangeListener( this );
        this.rightPane.addChangeListener( this );

        WheelZoomListener.install( this.centerView, this.pairModel );
    }


    public void stateChanged( final ChangeEvent event )
    {
        // The flags are OR-ed so a change stays recorded until applyState handles it, even if more
        // events arrive first. An event from another source sets neither flag but still schedules
        // a refresh.
        this.leftChanged |= event.getSource() == this.leftPane;
        this.rightChanged |= event.getSource() == this.rightPane;

        scheduleRefresh();
    }


    public DiffPanelModel getSelected()
    {
        return this.selected;
    }


    public void setSelected( final DiffPanelModel selected )
    {
        // This is an identity check. Passing the same model object again schedules nothing, while
        // an equal but distinct object triggers a reload.
        if( selected == this.selected )
        {
            return;
        }

        this.selected = selected;

        scheduleRefresh();
    }


    public ChangeSource getToolbar()
    {
        return this.toolbar;
    }


    public DiffPane getLeftPane()
    {
        return this.leftPane;
    }


    public DiffPane getRightPane()
    {
        return this.rightPane;
    }


    public DiffPane getCurrentPane()
    {
        return (DiffPane) this.pairModel.getFocused();
    }


    public void scheduleRefresh()
    {
        this.refreshTimer.schedule();
    }


    public void onSelectionChanged( final TextPanel side, final LineRange change )
    {
        // Selection changes are dropped while no model is selected, or when they come from a panel
        // that is neither side of the selected model.
        if( this.selected == null )
        {
            return;
        }

        if( ( side != this.selected.getLeftPanel() ) && ( side != this.selected.getRightPanel() ) )
        {
            return;
        }

        this.selectedSide = side;
        this.selectionChange = change;

        scheduleRefresh();
    }


    public void resetScrolls()
    {
        // If the default state is already selected, setSelected schedules nothing; the scroll
        // panes are reset either way.
        setSelected( this.defaultState );
        this.leftScroll.reset();
        this.rightScroll.reset();
    }


    public void repaintAll()
    {
        this.leftPane.repaint();
        this.centerView.repaint();
        this.rightPane.repaint();
    }


    public PaneLayout buildLayout()
    {
        final PaneLayout panel = new PaneLayout();

        panel.setModelAt( 0, this.leftMarks );
        panel.appendModel( 1, this.rightMarks );
        panel.setModelAt( 0, this.centerMarks );
        panel.appendModel( 1, this.rightMarks );
        panel.setModelAt( 0, this.leftMarks );

        return panel;
    }


    public void cleanPanes()
    {
        this.leftPane.getEditor().clear();
        this.rightPane.getEditor().clear();
    }


    public JComponent buildPanel()
    {
        final PaneLayout layout = buildLayout();
        // The layout from buildLayout is cleared, then the five parts are placed in order: left
        // scroll, left pane, center view, right pane, right scroll.
        layout.clear();

        layout.add( this.leftScroll, 0, 0 );
        layout.add( this.leftPane, 0, 1 );
        layout.add( this.centerView, 0, 2 );
        layout.add( this.rightPane, 0, 3 );
        layout.add( this.rightScroll, 0, 4 );

        // Both panes get 250 by 150 through applySize.
        RectangleUtils.applySize( this.leftPane, new Dimension( 250, 150 ) );
        RectangleUtils.applySize( this.rightPane, new Dimension( 250, 150 ) );

        return layout.build();
    }


    public void alignDiffToCaret()
    {
        // With no focused pane, focus goes to the default pane and nothing more happens on this
        // call.
        if( this.pairModel.getFocused() == null )
        {
            this.pairModel.focusDefault();
            return;
        }

        final DiffPane pane = (DiffPane) this.pairModel.getFocused();
        if( pane == null )
        {
            return;
        }

        final DiffEditor editor = pane.getEditor();
        final int caretPosition = editor.getCaretPosition();
        // Only a caret at offset 0 goes on; at any other position the view is left as it is.
        if( caretPosition != 0 )
        {
            return;
        }

        final LineList lines = editor.getDiffModel().getLines();
        final LineElement line = lines.lineAt( caretPosition );
        if( line == null )
        {
            return;
        }

        // If HunkFinder finds something for this line, no scroll is done.
        if( HunkFinder.find( editor, line ) != null )
        {
            return;
        }

        final LineRange info = ChangeLookup.lookup( line, lines );
        if( info == null )
        {
            return;
        }

        // The scroll target comes from SyncPolicy, using the change range and 0.5.
        HunkFinder.scrollTo( pane, SyncPolicy.computeTarget( info, 0.5 ), false );
    }


    private void applyState()
    {
        // Panes are reloaded only when the selected model differs from the applied one. The sync
        // manager is reset after both panes hold their new content, and appliedState is set last
        // so the check holds on the next refresh.
        if( this.selected != this.appliedState )
        {
            this.leftPane.setContent( this.selected.getLeftPanel() );
            this.leftPane.getEditor().setEnabled( this.selected.isLeftEnabled() );

            this.rightPane.setContent( this.selected.getRightPanel() );
            this.rightPane.getEditor().setEnabled( this.selected.isRightEnabled() );

            this.syncManager.reset();
            this.appliedState = this.selected;
        }

        // A pending selection change goes first. Its side is matched against the applied model's
        // panels to pick a pane, which is null when it matches neither, and the pane task runs
        // later on the event thread.
        if( ( this.appliedState != null ) && ( this.selectionChange != null ) && ( this.selectedSide != null ) )
        {
            final DiffPane pane;
            if( this.selectedSide == this.appliedState.getLeftPanel() )
            {
                pane = this.leftPane;
            }
            else if( this.selectedSide == this.appliedState.getRightPanel() )
            {
                pane = this.rightPane;
            }
            else
            {
                pane = null;
            }

            SwingUtilities.invokeLater( new ApplyPaneTask( this, pane ) );
        }
        else
        {
            // With no pending selection change, each pane that reported an edit has its flag
            // cleared and its caret kept in view before the state task is queued.
            if( this.leftChanged )
            {
                this.leftChanged = false;
                keepCaretVisible( this.leftPane );
            }

            if( this.rightChanged )
            {
                this.rightChanged = false;
                keepCaretVisible( this.rightPane );
            }

            if( this.leftChanged || this.rightChanged )
            {
                return;
            }

            SwingUtilities.invokeLater( new ApplyStateTask( this ) );
        }
    }

    private static void keepCaretVisible( final DiffPane pane )
    {
        // Looks up the lines at the top and bottom of the visible rectangle. If the caret lies
        // from the top line's start to the bottom line's end, nothing changes; otherwise the caret
        // moves to the start of the line at the vertical middle.
        final DiffEditor editor = pane.getEditor();
        final LineIndex lineIndex = editor.getLineIndex();
        final Rectangle viewRect = pane.getViewRect();
        final int y = viewRect.y;
        final LineElement topLine = (LineElement) lineIndex.lineAt( y );
        if( topLine == null )
        {
            return;
        }

        final int bottomY = y + viewRect.height;
        LineElement bottomLine = (LineElement) lineIndex.lineAt( bottomY );
        // When no line lies at the bottom edge, the model's last line is used as the bottom.
        if( bottomLine == null )
        {
            final LineList lines = editor.getDiffModel().getLines();
            bottomLine = lines.getLine( lines.size() - 1 );
        }

        final int caretPosition = editor.getCaretPosition();
        if( ( caretPosition >= topLine.getStartOffset() ) && ( caretPosition <= bottomLine.getEndOffset() ) )
        {
            return;
        }

        // For example, a view at y 100 with height 200 has its bottom at 300, so the middle line
        // is looked up at 200.
        LineElement middleLine = (LineElement) lineIndex.lineAt( ( y + bottomY ) / 2 );
        if( middleLine == null )
        {
            // With no line at the middle, the caret goes to the top line's start.
            middleLine = topLine;
        }

        editor.setCaretPosition( middleLine.getStartOffset() );
    }

    /**
     * These static accessors give code outside this class access to applyState and to the private
     * state.
     */
    static void applyStateOf( final DualPaneController controller )
    {
        controller.applyState();
    }

    static DiffPanelModel selectedOf( final DualPaneController controller )
    {
        return controller.selected;
    }

    static DiffPanelModel appliedOf( final DualPaneController controller )
    {
        return controller.appliedState;
    }

    static LineRange selectionChangeOf( final DualPaneController controller )
    {
        return controller.selectionChange;
    }

    static FocusCycle pairModelOf( final DualPaneController controller )
    {
        return controller.pairModel;
    }

    /**
     * The setters return the value they assign.
     */
    static TextPanel setSelectedSideOf( final DualPaneController controller, final TextPanel side )
    {
        return controller.selectedSide = side;
    }

    static LineRange setSelectionChangeOf( final DualPaneController controller, final LineRange change )
    {
        return controller.selectionChange = change;
    }
}
