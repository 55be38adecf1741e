/*
 * Holds a pair of diff panes for two file contents, together with the machinery they share: scroll
 * panes, caret listeners, focus cycle, zoom, undo and redo actions, and a delayed updater. The
 * constructor builds both panes from one PaneModel, disables them and wires each editor's merge
 * handler back to this view. setSettings loads content and editability into the panes, resets the
 * edit actions and installs a new AsyncLoader as the updater's task; refreshPanes triggers that
 * task. setPanelFactory rebuilds the content panel and informs panel listeners, and several
 * actions and views are created only on first request.
 */
package calmelio;

import java.awt.Dimension;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;

/**
 * The component used to present the state of two related files.
 *
 */
public final class MergeView
{

    /**
     * Listeners told of each new panel factory. As a HashSet it keeps a listener added twice only
     * once and gives no fixed order of notification.
     */
    private final Set panelListeners = new HashSet<>();
    private final ContentPanel contentPanel = new ContentPanel();
    private final DiffPane leftPane;
    private final DiffScrollPane leftScroll;
    private final DiffPane rightPane;
    private final DiffScrollPane rightScroll;
    /**
     * Built on changeSource; its task comes from setSettings, and refreshPanes triggers it.
     */
    private final DelayedUpdater scrollPanel;
    private final EditActions actionSet;
    private final MenuAction undoAction;

    private final MenuAction redoAction;

    private final ZoomHandler zoomHandler;
    private final CaretHandler leftCaretListener;
    private final CaretHandler rightCaretListener;
    private final FocusCycle focusCycle;
    private final CompareSettings compareSettings;
    private final MergeEnvironment environment;
    private final JComponent leftComponent;

    private final JComponent rightComponent;
    private final ChangeSource changeSource;

    private final ChangeHandler changeHandler;
    /**
     * Null until setSettings is called; getContentModel and getLeftCaretHandler both return it as
     * is.
     */
    private MergeSettings settings;

    /**
     * The factory last passed to setPanelFactory, handed to each listener added later.
     */
    private PanelFactory currentFactory;
    private AsyncLoader asyncLoader;

    public MergeView(JComponent leftComponent, JComponent rightComponent,
                     CompareSettings compareSettings, LayoutOptions layoutOptions,
                     Palette palette, Providers models,
                     MergeEnvironment environment)
    {
        super();
        // Sanity check.
        Checks.requireNonNull(layoutOptions);
        Checks.requireNonNull(models);
        this.leftComponent = (JComponent) Checks.requireNonNull(leftComponent);
        this.rightComponent = (JComponent) Checks.requireNonNull(rightComponent);
        this.compareSettings = (CompareSettings) Checks.requireNonNull(compareSettings);
        this.environment = (MergeEnvironment) Checks.requireNonNull(environment);
        // Create the two panes, and reset the cursor to the origin.
        PaneModel model = new PaneModel(compareSettings.getTextSettings(),
                    layoutOptions, palette);
        leftPane = DiffPane.createLeft(model, models);
        // Both editors start disabled; setSettings enables each one according to the settings'
        // editability flags.
        leftPane.getEditor().setEnabled(false);
        leftScroll = new DiffScrollPane(leftPane);
        leftPane.getEditor().resetCaret();
        SwingUtil.sizeTo(leftPane.getComponent(), new Dimension(100, 100));
        rightPane = DiffPane.createRight(model, models);
        rightPane.getEditor().setEnabled(false);
        rightScroll = new DiffScrollPane(rightPane);
        rightPane.getEditor().resetCaret();
        SwingUtil.sizeTo(rightPane.getComponent(),
                        new Dimension(100, 100));
        // Map the merge features to the two panes.
        leftPane.getEditor().setMergeHandler(new ApplyRightHandler(this));
        // Each editor's merge handler works from the opposite side: the left editor gets
        // ApplyRightHandler and the right editor gets ApplyLeftHandler.
        rightPane.getEditor().setMergeHandler(new ApplyLeftHandler(this));
        focusCycle = new FocusCycle(leftPane, rightPane);
        zoomHandler = new ZoomHandler(leftPane, rightPane, environment);
        // Undo and redo come from one EditActions set built on a fresh history and the focus
        // cycle; setSettings resets this set when new content is loaded.
        actionSet = EditActions.create(new EditHistory(), focusCycle);
        undoAction = actionSet.getUndoAction();
        redoAction = actionSet.getRedoAction();
        changeSource = ChangeAdapter2.of(focusCycle);
        changeHandler = new ChangeHandler(changeSource);
        WheelZoomListener.install(zoomHandler, focusCycle);
        leftCaretListener = new CaretHandler(this, leftPane);
        rightCaretListener = new CaretHandler(this, rightPane);
        scrollPanel = new DelayedUpdater(changeSource, 250);
        // Called last, after every pane and action exists, because the factory builds its panel
        // from this view. It also means currentFactory is set before any listener can be added.
        setPanelFactory(PanelFactory.LEFT_PANEL);
    }

    public ChangeSource getChangeSource()
    {
        return changeSource;
    }

    public FocusCycle getFocusCycle()
    {
        return focusCycle;
    }


    public DiffPane getLeftPane()
    {
        return leftPane;
    }

    public DiffEditor getLeftEditor()
    {
        return leftPane.getEditor();
    }


    public DiffPane getRightPane()
    {
        return rightPane;
    }

    public DiffEditor getRightEditor()
    {
        return rightPane.getEditor();
    }



    public DiffScrollPane getLeftScroll()
    {
        return leftScroll;
    }

    public DiffScrollPane getRightScroll()
    {
        return rightScroll;
    }

    public ZoomHandler getZoomHandler()
    {
        return zoomHandler;
    }

    public MenuAction getUndoAction()
    {
        return undoAction;
    }

    public MenuAction getRedoAction()
    {
        return redoAction;
    }


    public CaretHandler getLeftCaretListener()
    {
        return leftCaretListener;
    }

    public CaretHandler getRightCaretListener()
    {
        return rightCaretListener;
    }

    /**
     * Returns the current MergeSettings, the same field as getContentModel, or null before
     * setSettings.
     */
    public MergeSettings getLeftCaretHandler()
    {
        return settings;
    }

    public void setCaretListener(CaretPositionListener listener)
    {
        // A single tracker is shared by both editors, so caret moves on either side reach the same
        // listener.
        CaretTracker caretL
                = new CaretTracker(this, listener);
        leftPane.getEditor().addCaretListener(caretL);
        rightPane.getEditor().addCaretListener(caretL);
        // Ensure that the listener is in a consistent state.
        listener.setPosition(0, 0);
    }

    /**
     * Get the compare settings used to setup this merge view.
     *
     * @return the compare settings of this view
     */
    public CompareSettings getSettings()
    {
        return compareSettings;
    }


    public void setSettings(MergeSettings s)
    {
        // Sanity check.
        Checks.requireNonNull(s);
        settings = s;
        // Update the UI components.
        leftPane.setContent(s.getLeftContent());
        rightPane.setContent(s.getRightContent());
        leftPane.getEditor().setEnabled(s.isLeftEditable());
        rightPane.getEditor().setEnabled(s.isRightEditable());
        actionSet.reset();
        // Each call replaces the loader with a new one for these settings and makes it the
        // updater's task; content and flags are set on the panes before this.
        asyncLoader = new AsyncLoader(this, s, compareSettings);
        scrollPanel.setTask(asyncLoader);
    }

    public MergeEnvironment getEnvironment()
    {
        return environment;
    }


    public void setPanelFactory(PanelFactory factory)
    {
        // Cleanup the old UI components.
        currentFactory = factory;
        contentPanel.removeAll();
        // The factory receives this view, so whatever it lays out comes from the fields built in
        // the constructor.
        JComponent comp = factory.createPanel(this);
        contentPanel.setContent(comp);
        contentPanel.revalidate();
        Window w = SwingUtil.windowOf(contentPanel);
        // The window is null while the panel is not yet shown, and the repaint is then skipped.
        if (w != null)
        {
            w.repaint();
        }
        // Listeners are told only after the new panel is in place.
        for (PanelListener s : ((Set<PanelListener>) panelListeners))
        {
            s.setPanelFactory(factory);
        }
    }

    public JComponent getContentPanel()
    {
        return contentPanel;
    }

    JComponent getLeftComponent()
    {
        return leftComponent;
    }

    JComponent getRightComponent()
    {
        return rightComponent;
    }

    public ChangeHandler getChangeHandler() {
        return changeHandler;
    }

    public void refreshPanes() {
        leftPane.getEditor().refresh();
        rightPane.getEditor().refresh();
        // After both editors refresh, the delayed updater is triggered to run its current task.
        scrollPanel.trigger();
    }

    /**
     * Add a listener for panel changes.
     * @param listener the listener, which is told the current panel factory at once
     */
    public void addPanelListener(PanelListener listener) {
        Checks.requireNonNull(listener);
        panelListeners.add(listener);
        listener.setPanelFactory(currentFactory);
    }

    /**
     * Starts selected, so synchronized scrolling is on by default.
     */
    private final ToggleModel syncScrollingModel = new ToggleModel(true);
    private TextViews textViews;
    private MenuAction takeLeftAction;
    private MenuAction takeRightAction;
    private MenuAction previousDiffAction;
    private MenuAction nextDiffAction;

    /**
     * The content shown, or null before the first settings.
     */
    public MergeSettings getContentModel() {
        return settings;
    }

    /**
     * Whether scrolling one pane scrolls the other one to the corresponding line.
     */
    public ToggleModel getSyncScrollingModel() {
        return syncScrollingModel;
    }

    public TextViews getTextViews() {
        // Created on first call and reused afterwards; the action getters below follow the same
        // pattern.
        if (textViews == null) {
            textViews = new TextViews(this);
        }
        return textViews;
    }

    /**
     * Puts the left side's lines of the change at the caret into the right side.
     */
    public MenuAction getTakeLeftAction() {
        if (takeLeftAction == null) {
            // The flag is false here and true in getTakeRightAction; it is the only difference
            // between the two actions.
            takeLeftAction = new TakeChangeAction(this, false);
        }
        return takeLeftAction;
    }

    /**
     * Puts the right side's lines of the change at the caret into the left side.
     */
    public MenuAction getTakeRightAction() {
        if (takeRightAction == null) {
            takeRightAction = new TakeChangeAction(this, true);
        }
        return takeRightAction;
    }

    public MenuAction getPreviousDiffAction() {
        if (previousDiffAction == null) {
            previousDiffAction = new GotoChangeAction(this, false);
        }
        return previousDiffAction;
    }

    public MenuAction getNextDiffAction() {
        if (nextDiffAction == null) {
            nextDiffAction = new GotoChangeAction(this, true);
        }
        return nextDiffAction;
    }

    private DualViewPanel centerStrip;

    /**
     * The strip between the panes that connects their changes.
     */
    JComponent getCenterStrip() {
        if (centerStrip == null) {
            // Created on first call from both panes, with a DiffPreferences built from false.
            centerStrip = new DualViewPanel(leftPane, rightPane, true, new DiffPreferences(false));
        }
        return centerStrip;
    }

    /**
     * Static package-level access to the panes and focus cycle for helper classes.
     */
    static DiffPane leftPaneOf(MergeView q) {
        return q.leftPane;
    }

    static DiffPane rightPaneOf(MergeView q) {
        return q.rightPane;
    }


    static FocusCycle focusCycleOf(MergeView q) {
        return q.focusCycle;
    }
}
