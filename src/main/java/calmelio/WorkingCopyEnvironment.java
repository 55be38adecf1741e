package calmelio;

/**
 * The environment of the commands a {@link WorkingCopySession} runs: its working copy, the
 * console that receives the command lines and the window that owns the dialogs.
 */
final class WorkingCopyEnvironment extends Environment {
  private final WorkingDirectory workingDirectory;
  private final FileInfoProvider entries;
  private final Preferences console;
  private final DialogDisplayer window;

  WorkingCopyEnvironment(WorkingDirectory workingDirectory, FileInfoProvider entries,
      Preferences console, DialogDisplayer window) {
    this.workingDirectory = workingDirectory;
    this.entries = entries;
    this.console = console;
    this.window = window;
  }

  public WorkingDirectory getWorkingDirectory() {
    return workingDirectory;
  }

  public Preferences getPreferences() {
    return console;
  }

  public DialogDisplayer getWindowContext() {
    return window;
  }

  /** No application configuration is handed to the commands (none of them reads one). */
  public Configuration getConfiguration() {
    return null;
  }

  public CommandHelper createCommandHelper(DialogDisplayer owner) {
    // The owner is not used; every helper adds to this working copy's entries.
    return new LocalAdd(workingDirectory.getWorkingDir(), entries);
  }

  /**
   * <code>cvs add</code> of a file done locally: the file gets the entry of an added file
   * (revision 0), which the next commit sends to the server.
   */
  private static final class LocalAdd implements CommandHelper {
    private final WorkingDir workingDir;
    private final FileInfoProvider entries;

    LocalAdd(WorkingDir workingDir, FileInfoProvider entries) {
      this.workingDir = workingDir;
      this.entries = entries;
    }

    /** @return false when the file is missing or has an entry already */
    public boolean add(RepositoryPath file, ContextAdapter context) {
      // Refuses directories, files that are missing on disk and files that already have an entry,
      // so no existing entry is overwritten.
      if (!workingDir.toFile(file).isFile() || entries.contains(file)) {
        return false;
      }
      // A CVS/Entries line is /name/revision/timestamp/options/tagdate. Revision 0 with timestamp
      // "Initial name" marks an added file, so for a.txt the line is "/a.txt/0/Initial a.txt//".
      entries.setEntry(file,
          CvsEntry.parseEntryLine("/" + file.getName() + "/0/Initial " + file.getName() + "//"));
      return true;
    }
  }
}
