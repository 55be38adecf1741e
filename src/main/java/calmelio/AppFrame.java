package calmelio;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Holds the application-wide managers and caches, and passes refreshes on to the registered frame
 * listeners.
 */
public final class AppFrame
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private final Collection listeners = new ArrayList();
  private final StateCache cache = new StateCache();
  private final PendingQueue pendingQueue = new PendingQueue();
  private final IconManager iconManager = new IconManager();
  private final BackgroundService service;
  private final ConnectionLogFactory listener;
  private final UserSettings2 checkinManager;
  private final RevisionStore projectSet;
  private final RepositoryList tree;
  private final FileStatusUpdater fileStatusUpdater;
  private final TagUpdater tagUpdater;
  private final ProjectList branchModel;
  private final AutoUpdater autoUpdater;
  private final UiNotifier uiListener;
  private final SessionContext sessionState;
  private final MenuBarModel menu;
  private final Server app;
  private final BackgroundExecutor executor;
  private final TaskService taskRunner;
  private final AppPaths options;
  private final MergeProgress timeSource = new ThreadPool();
  private final ApplicationPreferences preferences = new ApplicationPreferences();
  private final CompareEnvironment compareEnvironment = new CompareEnvironment();
  private final List documentWindows = new ArrayList();

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * Creates a new AppFrame object.
   */
  public AppFrame(SortedSet spaces, AppPaths prefs, UserSettings2 options, Server app, Registry registry)
  {
    this.app = (Server)Checks.requireNonNull(app);

    ProductInfo solution = app.getProductInfo();
    // Order matters: sessionState needs the executor, and the file status and tag updaters need
    // sessionState.
    executor = new BackgroundExecutor(solution.getId(), timeSource);
    sessionState =
      new SessionContext(executor);
    checkinManager = options;
    // Modify|Change Encoding offers the encodings of the default project settings.
    preferences.getEncodingPreferences().setSource(options.getDefaultProjectSettings().getRepositoryOptions());
    this.options = prefs;
    // Passwords are loaded first because the repository list is built from them.
    projectSet = RepositoryList.loadPasswords(spaces);
    tree = RepositoryList.load(projectSet, spaces);
    fileStatusUpdater = FileStatusUpdater.create(spaces, solution.getId(), sessionState);
    tagUpdater = TagUpdater.create(spaces, sessionState);
    branchModel = ProjectList.load(spaces);
    // The update URL may be null.
    autoUpdater = new AutoUpdater(buildUpdateUrl(solution, registry), registry, true);

    // ServiceHandler, ConnectionLogFactory and UiNotifier receive this before the constructor
    // finishes. menu and taskRunner are still unassigned at that point, so those constructors must
    // not read them.
    service = (BackgroundService)EdtUtil.wrap(new ServiceHandler(this));
    listener = new ConnectionLogFactory(this);

    uiListener = new UiNotifier(this);
    menu = MenuCache.createMenu(executor);

    taskRunner = new TaskService(service, UrlEncodingFormatter.create(app));
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public Server getApp()
  {
    return app;
  }

  public SessionContext getSessionState()
  {
    return sessionState;
  }

  public MenuBarModel getMenu()
  {
    return menu;
  }

  public UserSettings2 getCheckinManager()
  {
    return checkinManager;
  }

  public RevisionStore getProjectSet()
  {
    return projectSet;
  }

  public RepositoryList getProjectTree()
  {
    return tree;
  }

  public FileStatusUpdater getFileStatusUpdater()
  {
    return fileStatusUpdater;
  }

  public TagUpdater getTagUpdater()
  {
    return tagUpdater;
  }

  public ProjectList getBranchModel()
  {
    return branchModel;
  }

  public PendingQueue getPendingQueue()
  {
    return pendingQueue;
  }

  public BackgroundExecutor getTaskExecutor()
  {
    return executor;
  }

  public BackgroundService getService()
  {
    return service;
  }

  public ProgressFactory getExecutor()
  {
    return listener;
  }

  public StateCache getCache()
  {
    return cache;
  }

  public UiNotifier getUiListener()
  {
    return uiListener;
  }

  public TaskService getTaskRunner()
  {
    return taskRunner;
  }

  public AutoUpdater getAutoUpdater()
  {
    return autoUpdater;
  }

  public UpdateOptions createHandler()
  {
    return new UpdateHandler(this);
  }

  public AppPaths getOptions()
  {
    return options;
  }

  public MergeProgress getTimeSource()
  {
    return timeSource;
  }

  /** The application name, used as the first title of the main window. */
  public String getName()
  {
    return Prefs.getApplicationName();
  }

  public ProjectList getProjectList()
  {
    return branchModel;
  }

  public UserSettings2 getSettings()
  {
    return checkinManager;
  }

  /** The list of the open windows. */
  public IconManager getIconManager()
  {
    return iconManager;
  }

  /** The repository profile chosen last in a dialog. */
  public ItemStore getItemStore()
  {
    return new ItemStore(getProjectTree());
  }

  /** The preferences of the application's dialogs, kept while it runs. */
  public ApplicationPreferences getPreferences()
  {
    return preferences;
  }

  public UserSettings2 getUserSettings()
  {
    return checkinManager;
  }

  /** The selected project, or <code>null</code>. */
  public Workspace getWorkspace()
  {
    return branchModel.getSelectedProject();
  }

  public MenuBarModel getMenuFactory()
  {
    return menu;
  }

  /** The folder that is offered when no other folder is known. */
  public java.io.File getDefaultFolder()
  {
    return options.getDefaultDir();
  }

  /**
   * Saves pending data and reloads the managers and data structures.
   */
  public void reloadAll()
  {
    // Pending data is written first, then the branch model and repository list are saved. The
    // pending queue is updated from the saved tree last.
    flushPending();
    branchModel.save();
    tree.save(projectSet);
    pendingQueue.update(tree);
  }

  /**
   * Registers a frame listener. The listener must not be registered already.
   *
   * @param listener the listener to be added
   */
  public void addListener(FrameListener listener)
  {
    Checks.requireNonNull(listener);
    // A duplicate registration fails the check instead of being added twice.
    Checks.check(!listeners.contains(listener));
    listeners.add(listener);
  }

  /**
   * Deregisters a frame listener. The listener must be registered.
   *
   * @param listener the listener to be removed
   */
  public void removeListener(FrameListener listener)
  {
    Checks.requireNonNull(listener);
    Checks.check(listeners.contains(listener));
    listeners.remove(listener);
  }

  /**
   * Forces listeners of this appFrame to resynchronize with their data sources. Moreover, this method clears caches of
   * the MenuCache class.
   */
  public void refreshListeners()
  {
    MenuCache.clear();
    cache.clear();
    // Caches are cleared and pending data is flushed before any listener refreshes, so listeners
    // read current data.
    flushPending();

    // A listener must not add or remove listeners from refresh, or the ArrayList iterator throws
    // ConcurrentModificationException.
    for (Iterator iter = listeners.iterator(); iter.hasNext();)
    {
      FrameListener listener = (FrameListener)iter.next();
      listener.refresh();
    }
  }

  /**
   * Writes background scheduled data.
   */
  private void flushPending()
  {
    checkinManager.save();
    fileStatusUpdater.flush();
    tagUpdater.flush();
  }

  /**
   * Returns the update site URL.
   *
   * @return an URL or <code>null</code> if it cannot be determined.
   */
  private static URL buildUpdateUrl(ProductInfo appInfo, Registry registry)
  {
    try
    {
      // Edition, version and os.name are appended as they are; "calmelio.update.host" overrides the host.
      return new URL("http://" + System.getProperty("calmelio.update.host", "updates.example") + "/app/autoupdate?type=" +
        appInfo.getEdition() + "&version=" + registry.getVersion() + "&os=" + System.getProperty("os.name"));
    }
    catch (MalformedURLException ex)
    {
      // Callers get null instead of an exception.
      return null;
    }
  }

  /**
   * The parts the compare windows are built from.
   */
  public CompareEnvironment getCompareEnvironment()
  {
    return compareEnvironment;
  }

  /**
   * Adds an open compare window.
   */
  public void register(DocumentWindow window)
  {
    documentWindows.add(window);
  }

  public void unregister(DocumentWindow window)
  {
    documentWindows.remove(window);
  }

  /**
   * The open compare windows.
   */
  public List getDocumentWindows()
  {
    return Collections.unmodifiableList(documentWindows);
  }

  /**
   * The output of the open main window, where the windows log what they do; null without one.
   */
  public Preferences getLogWindow()
  {
    MainFrame frame = MainFrame.getInstance();
    return frame != null ? frame.getMainPanel().getOutput() : null;
  }
}
