/*
 * The application's main window. It owns the repository model, the worker runner, the busy
 * monitor, the panels and the menus, and it hands them to the rest of the program through its
 * getters. The constructor builds these in dependency order and ends with updateTitle and
 * buildFrame. create then registers the Close key binding, makes the frame the open main window,
 * adds it to the icon manager and shows it. build does the same, except that it neither sets the
 * open main window nor shows the frame. Closing runs confirmClose, which puts this window's own
 * prompts before the base class's, and then shutdown, which waits for running work before tearing
 * down the rest.
 */
package calmelio;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public final class MainFrame extends BaseFrame implements StatusListener, ActionContext2, AppWindow, WindowEntry, Console {
    /** The open main window, or null. */
    private static MainFrame instance;
    /** The Close item of the windows opened from a main window. */
    public static final ActionId CLOSE = closeAction;

    private final DialogDisplayer frameContext;
    private final ProgressSink eventHandler;
    private final CommandSet commands;
    private final FrameController controller;
    private final RepositoryModel repository;
    private final FramePanels panelFactory;
    private final FrameSessionState sessionState;
    private final AppFrame application;
    private final PropertyChangeListener titleListener;
    private final RefreshManager refreshManager;
    private final RunnableManager workers;
    private final Session session;
    private final BusyMonitor busyMonitor;
    private final MainPanel mainPanel;
    private final JMenuBar menuBar;
    /**
     * getConfiguration and getConfig both return this one object.
     */
    private final Configuration configuration = new AppConfiguration();
    /**
     * compareFrames and project are created by field initializers, which run before the
     * constructor body. They therefore receive this frame while fields set in the constructor,
     * such as mainPanel, are still null.
     */
    private final CompareFrames compareFrames = new CompareFrames(this);
    private final ProjectModel project = new ProjectModel(this);
    /**
     * Holds the action sets registered through getLifecycle.
     */
    private final ActionSetRegistry actionSets = new ActionSetRegistry();

    /**
     * Must run on the event thread. setInstance comes before setVisible, so code that runs while
     * the frame is being shown already finds it through getInstance.
     */
    public static MainFrame create(AppFrame application) {
        EdtUtil.assertEventThread();
        MainFrame frame = new MainFrame(application);
        frame.registerKeyBinding(closeAction);
        setInstance(frame);
        application.getIconManager().add(frame);
        frame.setVisible(true);
        return frame;
    }

    /**
     * Defines the actions that the windows opened from a main window share (Close).
     */
    public static void registerActions(ActionGroup group) {
        registerCloseAction(group);
    }

    /**
     * A main window that is not shown yet and is not the open main window: that of a project
     * opened in a window of its own. Must run on the event thread.
     */
    static MainFrame build(AppFrame application) {
        EdtUtil.assertEventThread();
        MainFrame frame = new MainFrame(application);
        frame.registerKeyBinding(closeAction);
        application.getIconManager().add(frame);
        return frame;
    }

    public ProjectModel getProject() {
        return project;
    }

    public ActionSetRegistry getActionSetRegistry() {
        return actionSets;
    }

    /** The actions of the window's menus and toolbar. */
    public ActionRegistry getActionRegistry() {
        return panelFactory.getActions();
    }

    /**
     * The open main window, or <b>null</b>.
     */
    public static MainFrame getInstance() {
        return instance;
    }

    static void setInstance(MainFrame frame) {
        instance = frame;
    }

    /**
     * The order of steps matters. frameContext comes before session, and controller before
     * commands and titleListener. One notifier is shared by the repository model and the progress
     * panel. The repository model comes before refreshManager, which comes before busyMonitor.
     * progress comes before workers and mainPanel, and panelFactory before mainPanel and menuBar.
     * updateTitle reads mainPanel. buildFrame runs last, once every field that buildContent,
     * buildMenuBar and buildToolbar read has been set.
     */
    private MainFrame(AppFrame application) {
        super(application.getName());
        frameContext = FrameRegistry.INSTANCE.forFrame(this);
        session = new WindowSession(frameContext, this);
        eventHandler = new IgnoredFilesAction(this);
        this.application = application;
        controller = new FrameController(this, this);
        commands = CommandSets.of(controller);
        titleListener = new TitleListener(this, controller);
        sessionState = new FrameSessionState(this);
        StatusNotifier notifier = NotifierFactory.create();
        // With no workspace, the repository model gets a null root path.
        repository = new RepositoryModel(notifier, application.getWorkspace() != null ? application.getWorkspace().getRootPath() : null);
        repository.addListener(this);
        refreshManager = RefreshManagers.create(this, repository);
        ProgressPanel progress = new ProgressPanel(repository, notifier);
        workers = new RunnableManager(new CursorRunner(this, progress));
        busyMonitor = new BusyMonitor(refreshManager);
        panelFactory = new FramePanels(application);
        mainPanel = new MainPanel(this, panelFactory, progress.getIndicator(), application.getWorkspace(), application.getUserSettings());
        menuBar = panelFactory.createMenuBar(this, application.getMenuFactory());
        panelFactory.refreshMenus();
        updateTitle();
        buildFrame();
    }

    /**
     * Refreshes the title, which names the current workspace, and tells the file list that its
     * states changed.
     */
    public void onChange() {
        updateTitle();
        mainPanel.getFiles().statesChanged();
    }

    protected JComponent buildContent() {
        GridLayoutBuilder layout = new GridLayoutBuilder();
        layout.begin();
        layout.setFillRow(layout.currentRow());
        layout.addFillColumn();
        layout.add(mainPanel.getPanel(), 0, 0);
        layout.add(repository.getView(), 0, 2);
        return layout.build();
    }

    protected JMenuBar buildMenuBar() {
        return menuBar;
    }

    protected JComponent buildToolbar() {
        // The toolbar is installed into this frame before it is returned for the layout.
        JComponent component = panelFactory.getToolbar();
        Toolbars.install(this, component);
        return component;
    }

    public RepositoryModel getRepository() {
        return repository;
    }

    public CommandSet getCommands() {
        return commands;
    }

    public DialogDisplayer getDialogDisplayer() {
        return frameContext;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void prepare() {
        toFront();
    }

    public Configuration getConfig() {
        return configuration;
    }

    public MainPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * The workspace must not be null. project.fireChanged runs after mainPanel.open, so project
     * listeners are notified once the main panel has been given the new workspace.
     */
    public void openPanel(Workspace workspace, Runnable runnable) {
        Checks.requireNonNull(workspace);
        requestFocus();
        mainPanel.open(workspace, application.getDefaultFolder(), runnable);
        project.fireChanged();
    }

    /**
     * Null when no workspace is open; getRepositoryRoot, getConnection and updateTitle each handle
     * that case.
     */
    public Workspace getWorkspace() {
        return mainPanel.getWorkspace();
    }

    public RepositoryRoot getRepositoryRoot() {
        Workspace workspace = getWorkspace();
        // With a workspace, the handle is built from the workspace root and the user settings;
        // without one, from the user settings alone.
        return workspace != null ? OperationHandle.create(workspace.getRoot(), application.getUserSettings())
                : OperationHandle.createFromProject(application.getUserSettings());
    }

    public RefreshManager getRefreshManager() {
        return refreshManager;
    }

    public Preferences getPreferences() {
        return mainPanel.getCurrentFolder();
    }

    public TaskQueue getTaskQueue() {
        return workers.getTaskQueue();
    }

    public Session getSession() {
        return session;
    }

    /**
     * Returns a new listener on each call, just as getConnection and getDialogFactory return new
     * objects each time.
     */
    public Target getTarget() {
        return new FileActionListener(this);
    }

    public ProgressSink getProgressSink() {
        return eventHandler;
    }

    public FrameSessionState getSessionState() {
        return sessionState;
    }

    public FileMarkers getFileMarkers() {
        return mainPanel.getFileMarkers();
    }

    /**
     * Without a workspace, the provider gets a null root file.
     */
    public RemoteProvider getConnection() {
        Workspace workspace = getWorkspace();
        return new MarkerRemoteProvider(getFileMarkers(), workspace != null ? workspace.getRootFile() : null);
    }

    public ResultsDialogFactory getDialogFactory() {
        return new ResultsDialogFactory() {
            // Each dialog is owned by this frame.
            public ResultsDialog create(ViewerPane pane) {
                return new ResultsDialog(MainFrame.this, pane);
            }
        };
    }

    public AppFrame getApplication() {
        return application;
    }

    public void registerKeyBinding(ActionId actionId) {
        panelFactory.register(actionId);
    }

    /**
     * Shows the current state: the title, the repository view and the files, which a reload of
     * the workspace files has just updated.
     */
    public void refreshStatus() {
        controller.refresh();
        mainPanel.getFiles().update();
    }

    /**
     * When busy, asks whether to close anyway; when idle with a workspace open and the
     * ask-for-close setting on, asks again; otherwise closing is allowed.
     */
    private boolean canCloseWith(boolean flag) {
        String s = CloseMessages.message(flag);
        DialogDisplayer displayer = getDialogDisplayer();
        // The busy check comes first, so a running task brings up a prompt even when no workspace
        // is open.
        if (!isIdle()) {
            return Dialogs.confirm(s,
                                   CloseMessages.title(flag),
                                   CloseMessages.cancelLabel(flag),
                                   CloseMessages.option(flag, true), true, displayer);
        }
        // When nothing is running and no workspace is open, the window closes without asking.
        if (mainPanel.getWorkspace() == null) {
            return true;
        }
        if (getSettings().getUiSettings().isAskForClose()) {
            return Dialogs.confirm(s,
                                   CloseMessages.saveLabel(flag),
                                   null,
                                   CloseMessages.option(flag, false), false, displayer);
        }
        return true;
    }

    public UserSettings2 getSettings() {
        return application.getUserSettings();
    }

    public boolean isIdle() {
        // Idle when no worker task runs and no refresh is busy.
        return !workers.isRunning() && busyMonitor.isIdle();
    }

    /**
     * Workers are waited for first, so no task is still running while the busy monitor and the
     * panels shut down; super.shutdown runs last.
     */
    protected void shutdown() {
        workers.waitForCompletion();
        busyMonitor.close();
        panelFactory.shutdownPanels();
        application.getIconManager().remove(this);
        // Clears the open main window only when it is this frame, so closing a frame made by build
        // leaves the open main window in place.
        if (instance == this) {
            setInstance(null);
        }
        super.shutdown();
    }

    public IconManager getIconManager() {
        return application.getIconManager();
    }

    public ManagedWindow getWindow() {
        return this;
    }

    /** The compare windows opened from the main window. */
    public ChildWindows getChildWindows() {
        return compareFrames;
    }

    public CompareFrames getCompareFrames() {
        return compareFrames;
    }

    /** The action sets of the open file list windows; they are enabled while registered. */
    public LifecycleHost getLifecycle() {
        // Each call returns a new host over the same actionSets. Sets must be ActionSetBase
        // instances or the cast fails, and unregister removes a set without changing its enabled
        // state.
        return new LifecycleHost() {
            public void register(ActionSet actions) {
                actionSets.add((ActionSetBase) actions);
                actions.setEnabledState(true);
            }

            public void unregister(ActionSet actions) {
                actionSets.remove((ActionSetBase) actions);
            }
        };
    }

    protected void initWindow() {
        super.initWindow();
        addWindowListener(new WindowStateListener(this));
    }

    /**
     * For example, usable screen bounds of 1920 by 1040 give a limit of 1440 by 780 in int
     * arithmetic. That limit is passed to DimensionUtils.clamp together with the base preferred
     * size.
     */
    protected Dimension computePreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        Rectangle maximumWindowBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        return DimensionUtils.clamp(preferredSize, new Dimension(maximumWindowBounds.width * 3 / 4, maximumWindowBounds.height * 3 / 4));
    }

    public BusyState getBusyMonitor() {
        return busyMonitor;
    }

    /**
     * The title is built from the product name and the license description, plus the workspace
     * name when a workspace is open.
     */
    public void updateTitle() {
        String s = application.getApp().getLicenseInfo().describe(true);
        String s1 = Registry.getInstance().getProductName();
        Workspace workspace = mainPanel.getWorkspace();
        String s2;
        if (workspace != null) {
            s2 = TitleFormatter.format(s1, s, workspace.getName());
        }
        else {
            s2 = TitleFormatter.format(s1, s);
        }
        setTitle(s2);
    }

    public boolean confirmClose(boolean flag) {
        if (!canCloseWith(flag)) {
            return false;
        }
        // The base class is asked only after this window's own prompts have allowed closing; a
        // refusal there returns false without reaching it.
        return super.confirmClose(flag);
    }

    /**
     * These static accessors give other classes in the package access to the frame's private
     * collaborators.
     */
    static RunnableManager workersOf(MainFrame frame) {
        return frame.workers;
    }

    static BusyMonitor busyMonitorOf(MainFrame frame) {
        return frame.busyMonitor;
    }

    static AppFrame applicationOf(MainFrame frame) {
        return frame.application;
    }

    static PropertyChangeListener titleListenerOf(MainFrame frame) {
        return frame.titleListener;
    }

    static MainPanel mainPanelOf(MainFrame frame) {
        return frame.mainPanel;
    }
}
