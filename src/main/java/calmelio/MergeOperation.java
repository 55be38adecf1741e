package calmelio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

/**
 * Merges a tag, branch or the head into the working copy (<code>update -j</code>): one merge
 * command per selected item, each run against the item's own repository. A null revision stands
 * for the head. A branch may bring directories added on it, so for a branch <code>-d</code> is
 * sent too.
 */
public final class MergeOperation implements Task {
  private final List items;
  private final String revision;
  private final boolean branch;
  private final ActionContext2 context;
  private final DialogDisplayer displayer;

  public MergeOperation(Object items, String revisionName, boolean isBranch, ActionContext2 context,
      DialogDisplayer displayer) {
    Checks.requireNonNull(items);
    Checks.requireNonNull(context);
    Checks.requireNonNull(displayer);
    this.items = new ArrayList();
    // Copied once, so later changes to the passed collection do not affect a running merge.
    for (Iterator it = _Iterable.iterator(items); it.hasNext();) {
      this.items.add(it.next());
    }
    // A null revision is sent as HEAD.
    this.revision = revisionName != null ? revisionName : "HEAD";
    this.branch = isBranch;
    this.context = context;
    this.displayer = displayer;
  }

  /**
   * Each item gets an equal share of the progress. A failed item stops the merge.
   */
  public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
    Preferences preferences = context.getPreferences();
    RepositoryRoot root = context.getRepositoryRoot();
    int count = items.size();
    for (int i = 0; i < count; i++) {
      ResourceItem item = (ResourceItem) items.get(i);
      ItemLoader loader = ItemLoader.create(item.getNode(), preferences, displayer, root, context);
      // An item without files is merged by its own location.
      Collection files = item.hasFiles() ? item.getFilteredFiles(null)
          : Collections.singleton(item.getLocation());
      MergeCommand command = new MergeCommand(files, branch, revision);
      // Item i gets the i-th equal share of progress. With 4 items, the third covers 50% to 75%.
      if (!new OperationExecutor(command, loader, preferences).execute(ProgressUtil.split(event, i, count),
          cancelFlag, tracker)) {
        // Stops at the first failure. Items already merged stay merged, and later items are not
        // run.
        return false;
      }
    }
    return true;
  }

  /**
   * The merge of one item: <code>update [-d] -j revision</code> on its files, recursive.
   */
  private static final class MergeCommand extends CvsOperation {
    private final Collection files;
    private final boolean createDirectories;
    private final String revision;

    MergeCommand(Collection files, boolean createDirectories, String revision) {
      this.files = files;
      this.createDirectories = createDirectories;
      this.revision = revision;
      // A merge changes the working copy like any update.
      getOptions().setModifying(true);
    }

    public boolean execute(CommandRunner runner, ExecutionContext action, CommandArguments args,
        RepositoryContext ctx, ListenerTarget bus) throws CvsException {
      ListenerKey key;
      try {
        key = ListenerKeys.create(files, true, ctx);
      } catch (IOException e) {
        // Wrapped, so callers see only CvsException.
        throw new CvsIOException(e);
      }
      // The update filter reports the first half of this item's progress and the file scan the
      // second half.
      UpdateFilter filter = new UpdateFilter(new ProgressRange(bus, 0.0, 0.5), key);
      ValueSubscription scanBus = ValueSubscriber.create(new ProgressRange(bus, 0.5, 1.0), key, ": Updating ");
      // File events are forwarded to the action together with the scan progress.
      scanBus = CompositeProgressListener.combine(new FileEventForwarder(action, ctx.getWorkingDir()), scanBus);
      scanBus.subscribe(args);
      try {
        return runner.run(new ArgsCommand(key, files, createDirectories, revision, null), filter, ctx,
            getOptions());
      } finally {
        // Unsubscribes even when the run throws, so args keeps no listener from this command.
        scanBus.unsubscribe(args);
      }
    }

    public String getCommandLine() {
      StringBuffer result = new StringBuffer("update ");
      // Only for a branch, so directories added on it are created in the working copy.
      if (createDirectories) {
        result.append("-d ");
      }
      // For example, "update -d -j REV " followed by the files.
      result.append("-j ").append(revision).append(' ');
      StringUtils.appendList(files, result);
      return result.toString();
    }
  }
}
