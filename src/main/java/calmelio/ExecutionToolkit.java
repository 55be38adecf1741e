package calmelio;

import java.util.Collection;
import java.util.Collections;

/**
 * The {@link RepositoryContext} of one command run: the working copy and the helpers the
 * application hands to the command.
 */
final class ExecutionToolkit implements RepositoryContext {
  private final CommandHelper commandHelper;
  private final WorkingDirectory workingDirectory;
  private final Configuration configuration;
  private final FileInfoProvider fileInfoProvider;
  private final FileSink fileSink;
  private final IgnoreList ignoreList;
  private final EventSink eventSink;
  private final boolean verbose;
  private final String clientName;

  /**
   * @param verbose whether the command reports every file it works on
   * @param clientName the client's name and version, e.g. "CalmeLio 7.1.4"
   */
  ExecutionToolkit(CommandHelper commandHelper, WorkingDirectory workingDirectory,
      Configuration configuration, FileInfoProvider fileInfoProvider, FileSink fileSink,
      IgnoreList ignoreList, EventSink eventSink, boolean verbose, String clientName) {
    // Only these four are required; commandHelper, configuration, ignoreList and clientName may be
    // null and are handed out as given.
    ArgChecks.checkNotNull(workingDirectory);
    ArgChecks.checkNotNull(fileInfoProvider);
    ArgChecks.checkNotNull(fileSink);
    ArgChecks.checkNotNull(eventSink);
    this.commandHelper = commandHelper;
    this.workingDirectory = workingDirectory;
    this.configuration = configuration;
    this.fileInfoProvider = fileInfoProvider;
    this.fileSink = fileSink;
    this.ignoreList = ignoreList;
    this.eventSink = eventSink;
    this.verbose = verbose;
    this.clientName = clientName;
  }

  public WorkingDir getWorkingDir() {
    // Every working-copy getter asks workingDirectory on each call, so it reflects that object's
    // current state rather than a snapshot.
    return workingDirectory.getWorkingDir();
  }

  public PathResolver getRepository() {
    return workingDirectory.getPathResolver();
  }

  public FileInfoProvider getEntries() {
    return fileInfoProvider;
  }

  public FileSink getFileSink() {
    return fileSink;
  }

  public WorkingFiles getFileSystem() {
    return workingDirectory.getFiles();
  }

  public AdminStore getClientCache() {
    return workingDirectory.getAdminStore();
  }

  public CheckoutOptions getOptions() {
    return workingDirectory.getCheckoutOptions();
  }

  public StickyTagStore getStickyTags() {
    return workingDirectory.getStickyTags();
  }

  public CommandHelper getOperations() {
    return commandHelper;
  }

  public EventSink getEventSink() {
    return eventSink;
  }

  public String getRepositoryPath() {
    return workingDirectory.getRepositoryPath();
  }

  public String getRepositoryRoot() {
    return workingDirectory.getRepositoryRoot();
  }

  public String getCharset() {
    return workingDirectory.getCharset();
  }

  /** Without a narrower selection a command is about the whole working copy. */
  public FileSet getContext() {
    // The working directory is itself the file set, so the whole working copy is the scope.
    return workingDirectory;
  }

  /** Without a narrower selection the working copy's root is sent ("."). */
  public Collection getFileList() {
    // A one-element list that cannot be changed; callers must not add to it.
    return Collections.singletonList(CvsPathRoot.DEFAULT);
  }

  /** The application configuration the command runs with. */
  public Configuration getConfiguration() {
    return configuration;
  }

  /** The ignore rules for local files that CVS does not know. */
  public IgnoreList getIgnoreList() {
    return ignoreList;
  }

  /** Whether the command reports every file it works on. */
  public boolean isVerbose() {
    return verbose;
  }

  /** The client's name and version. */
  public String getClientName() {
    return clientName;
  }
}
