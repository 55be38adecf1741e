package calmelio;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Reports the progress of a repository command (rlog, rtag) from its messages: the server sends
 * one message containing the marker (for example ": Logging ") per directory it works on, so the
 * share of the commands' directories seen so far is the completion.
 */
public final class ProgressMessages implements ValueSubscription, ChangeListener2 {
  private final String marker;
  private final ListenerTarget target;
  private final int directoryCount;
  private int seen;

  private ProgressMessages(String marker, int directoryCount, ListenerTarget target) {
    this.marker = marker;
    this.directoryCount = directoryCount;
    this.target = target;
  }

  /**
   * @param marker the text that marks a directory message
   * @param paths the paths of the command; their directories are counted
   * @param target receives the completion
   */
  public static ValueSubscription create(String marker, Collection paths, ListenerTarget target) {
    ArgChecks.checkNotNull((Object) marker);
    ArgChecks.checkNotNull(target);
    Set directories = new HashSet();
    for (Iterator it = paths.iterator(); it.hasNext();) {
      Object path = it.next();
      if (path instanceof RepositoryPath) {
        // The set keeps each parent directory once, so paths that share a directory count as one.
        directories.add(((RepositoryPath) path).getParent());
      } else {
        // Any other path counts as a directory in its own right.
        directories.add(path);
      }
    }
    return new ProgressMessages(marker, directories.size(), target);
  }

  public void subscribe(CommandArguments arguments) {
    arguments.addListener(this);
  }

  public void unsubscribe(CommandArguments arguments) {
    arguments.removeListener(this);
  }

  public void setSelection(String line, boolean error, boolean replace) {
    // With no directories there is no completion to report. Lines without the marker are ignored.
    if (directoryCount == 0 || line.indexOf(marker) < 0) {
      return;
    }
    seen++;
    // Capped at 1.0, so more marker lines than counted directories still report 1.0. With 4
    // directories, the third marker line gives 0.75.
    target.report(Math.min(1.0, (double) seen / directoryCount));
  }
}
