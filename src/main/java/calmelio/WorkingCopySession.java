package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs CVS operations in one local directory (a working copy, or the directory a checkout or
 * import starts from) against the repository of a profile. Each operation runs on a connection
 * of its own: it is opened through the profile when the operation sends its first request, with
 * the operation's tracker watching its streams, and closed when the operation is done.
 * <p>
 * The session is also the listener registry of the running operation: message lines go to the
 * {@link ChangeListener2}s, parsed results to the {@link ValueListener}s.
 */
public final class WorkingCopySession extends ItemLoader implements CvsSession, EventSink {
  private final Repository repository;
  private final ClientSettings clientSettings;
  private final CvsOptions projectSettings;
  private final TransportSettings transport;
  private final File directory;
  private final Preferences console;
  private final DialogDisplayer window;
  private final IgnoreList ignoreList;
  private final List listeners = new ArrayList();
  private FetchOptions tracker = NullProgressTracker.instance();
  private ConnectionStreams connection;

  /**
   * @param repository the profile of the repository
   * @param clientSettings the connection settings (timeout, proxy)
   * @param projectSettings the CVS settings of the project
   * @param transport the encoding of the text exchanged with the server
   * @param directory the local directory the operations run in
   * @param console receives the command lines and output
   * @param window owns the dialogs (login, errors)
   * @param ignoreList the files CVS leaves alone
   */
  public WorkingCopySession(Repository repository, ClientSettings clientSettings,
      CvsOptions projectSettings, TransportSettings transport, File directory,
      Preferences console, DialogDisplayer window, IgnoreList ignoreList) {
    this.repository = (Repository) Checks.requireNonNull(repository);
    this.clientSettings = (ClientSettings) Checks.requireNonNull(clientSettings);
    this.projectSettings = (CvsOptions) Checks.requireNonNull(projectSettings);
    this.transport = (TransportSettings) Checks.requireNonNull(transport);
    this.directory = (File) Checks.requireNonNull(directory);
    this.console = (Preferences) Checks.requireNonNull(console);
    this.window = (DialogDisplayer) Checks.requireNonNull(window);
    this.ignoreList = (IgnoreList) Checks.requireNonNull(ignoreList);
  }

  public boolean execute(CvsOperation operation, Event event, CancelFlag cancelFlag,
      ProgressTracker tracker) {
    // Built anew for each operation, so a CVS/Repository written by an earlier operation, such as
    // a checkout, is read again here.
    WorkingDir workingDir = new WorkingDir(directory);
    CvsAdminFiles adminFiles = new CvsAdminFiles(workingDir, getCvsRoot());
    // The one admin-files object serves as admin store, sticky-tag store and working files.
    WorkingDirectory workingDirectory = new WorkingDirectory(workingDir, adminFiles, adminFiles,
        adminFiles, projectSettings, repository.getPath(), readRepositoryPath(), getCharset());
    FileSink fileSink = new LocalFileSink(LineEndingConverter.create(transport.getWriter()),
        workingDirectory.getPathResolver(), workingDir, null);
    Environment environment = new WorkingCopyEnvironment(workingDirectory, adminFiles, console,
        window);
    // Set before the runner starts so that getConnection, which runs during the operation, opens
    // the connection under this operation's tracker.
    this.tracker = tracker;
    try {
      return new CvsCommandRunner(operation, environment, null, this, ignoreList, this, false,
          adminFiles, fileSink).run(event, cancelFlag, new CommandOptions());
    } finally {
      // The connection is closed and cleared whether the operation succeeded or threw, so the next
      // operation opens a fresh one.
      if (connection != null) {
        connection.close();
        connection = null;
      }
      // Reset so a later connection never reports to the tracker of a finished operation.
      this.tracker = NullProgressTracker.instance();
    }
  }

  public PathResolver getPathResolver() {
    return new PathResolver(new WorkingDir(directory), repository.getPath(), readRepositoryPath());
  }

  public File getDirectory() {
    return directory;
  }

  public CommandArguments getArguments() {
    return this;
  }

  public Preferences getSink() {
    return console;
  }

  /** The repository directory on the server. */
  public String getRoot() {
    return repository.getPath();
  }

  public ConnectionStreams getConnection() throws CvsException {
    // Opened on the first request only; every later request of the same operation reuses it.
    if (connection == null) {
      try {
        LoadResult opened = new CvsConnectionFactory(repository, clientSettings, window)
            .connectRetrying(ConnectionOptions.DEFAULT, tracker);
        connection = new ConnectionStreams(opened, tracker);
      } catch (ServerConnectException e) {
        // The message and the cause are kept in the CvsException.
        throw new CvsException(e.getMessage(), e);
      }
    }
    return connection;
  }

  /**
   * The CVSROOT written into the working copy, e.g.
   * <code>:pserver:user@host:2401/repository</code>.
   */
  public String getCvsRoot() {
    return cvsRootOf(repository);
  }

  /** The CVSROOT of the profile, as {@link #getCvsRoot()} writes it. */
  static String cvsRootOf(Repository repository) {
    String method;
    // Any type other than SSERVER and EXT is written as pserver.
    if (repository.getType() == ServerType.SSERVER) {
      method = "sserver";
    } else if (repository.getType() == ServerType.EXT) {
      method = "ext";
    } else {
      method = "pserver";
    }
    // E.g. EXT, user "user", host "host", port 2401, path "/cvs" gives ":ext:user@host:2401/cvs";
    // without a port it gives ":ext:user@host:/cvs".
    return ":" + method + ":" + repository.getUser() + "@" + repository.getHost() + ":"
        + (repository.getPort() != null ? repository.getPort().toString() : "")
        + repository.getPath();
  }

  public void addMessage(String message, boolean error, boolean tagged) {
    // Dispatch runs over a copy, so listeners added or removed during dispatch don't disturb the
    // loop, and no lock is held while they run.
    for (Iterator it = copyOfListeners().iterator(); it.hasNext();) {
      Object listener = it.next();
      // A listener gets only the calls of the interfaces it implements.
      if (listener instanceof ChangeListener2) {
        ((ChangeListener2) listener).setSelection(message, error, tagged);
      }
    }
  }

  public void fireEvent(Object event) {
    for (Iterator it = copyOfListeners().iterator(); it.hasNext();) {
      Object listener = it.next();
      if (listener instanceof ValueListener) {
        ((ValueListener) listener).handle(event);
      }
    }
  }

  /**
   * The entries are written by the admin files already; the forwarders of updated files (the
   * change report's simulated update) hear of them.
   */
  public void entryChanged(RepositoryPath path, CvsEntry entry) {
    for (Iterator it = copyOfListeners().iterator(); it.hasNext();) {
      Object listener = it.next();
      if (listener instanceof FileEventForwarder) {
        ((FileEventForwarder) listener).entryUpdated(path, entry);
      }
    }
  }

  public void staticChanged(CvsPathRoot directory, boolean isStatic) {
  }

  public void addText(String text) {
  }

  public void complete(boolean error) {
  }

  public void addListener(Object listener) {
    synchronized (listeners) {
      listeners.add(listener);
    }
  }

  public void removeListener(Object listener) {
    synchronized (listeners) {
      listeners.remove(listener);
    }
  }

  private List copyOfListeners() {
    synchronized (listeners) {
      // The lock is held only for the copy.
      return new ArrayList(listeners);
    }
  }

  /**
   * The charset of the text exchanged with the server: the configured encoding with UTF-8
   * transmission, else one byte a character.
   */
  private String getCharset() {
    // Both are needed: UTF-8 transmission without an encoding still falls back to ISO-8859-1.
    if (transport.isUtf8TextFileTransmission() && transport.getEncoding() != null) {
      return transport.getEncoding();
    }
    return "ISO-8859-1";
  }

  /**
   * The repository directory of the local directory, relative to the repository root, from its
   * <code>CVS/Repository</code>; empty outside a working copy.
   */
  private String readRepositoryPath() {
    File file = new File(directory, "CVS" + File.separator + "Repository");
    if (!file.isFile()) {
      return "";
    }
    try {
      BufferedReader reader = new BufferedReader(new FileReader(file));
      try {
        String line = reader.readLine();
        // An empty file gives the empty path.
        String path = line != null ? line.trim() : "";
        String root = repository.getPath() + "/";
        // With root "/cvs", the line "/cvs/proj/sub" gives "proj/sub"; a line already relative is
        // returned as it is. The trailing "/" keeps "/cvsother/x" from matching.
        return path.startsWith(root) ? path.substring(root.length()) : path;
      } finally {
        reader.close();
      }
    } catch (IOException e) {
      // An unreadable file counts as lying outside a working copy.
      return "";
    }
  }
}
