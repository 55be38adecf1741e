package calmelio;

import java.io.IOException;

/**
 * Visitor of working-copy paths that reports paths to a {@link PathCallback}.
 */
abstract class CallbackPathVisitor {
  private final PathCallback callback;

  protected CallbackPathVisitor(PathCallback callback) {
    // Checked here so notifyCallback never meets a null callback.
    this.callback = (PathCallback) Checks.requireNonNull(callback);
  }

  /** Visits a path of the given target. */
  public abstract void visit(CvsPathRoot path, String target, VisitContext context) throws IOException;

  /** Visits a path that is flagged as added or not. */
  public abstract void visitFlag(CvsPathRoot path, boolean isAdded);

  /** Reports the path to the callback. */
  protected void notifyCallback(CvsPathRoot path) throws IOException {
    // An IOException of the callback passes on to the visit.
    callback.pathFound(path);
  }
}
