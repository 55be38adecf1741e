package calmelio;

/**
 * Listens to the output of a checkout and remembers the first directory the server reports
 * (": Updating &lt;dir&gt;"), which is the root of what was checked out. Each reported directory
 * is shown as the status text of the job.
 */
final class RootCapturingListener implements ChangeListener2 {

  private static final String PATTERN = ": Updating ";

  private final Event event;
  private CvsPathRoot capturedRoot;

  RootCapturingListener(Event event) {
    this.event = (Event) Checks.requireNonNull(event);
  }

  /**
   * Every line holding the pattern updates the message; only the first non-empty directory is
   * kept. For "x: Updating a/b " the directory is "a/b". Error and replace are ignored.
   */
  public void setSelection(String line, boolean error, boolean replace) {
    final int index = line.indexOf(PATTERN);
    if (index < 0) {
      return;
    }
    final String directory = line.substring(index + PATTERN.length()).trim();
    event.setMessage("Updating " + directory);
    if (capturedRoot == null && directory.length() > 0) {
      capturedRoot = CvsPathRoot.of(directory);
    }
  }

  /** The first reported directory, or null if none was reported. */
  static CvsPathRoot getCapturedRoot(RootCapturingListener listener) {
    return listener.capturedRoot;
  }
}
