package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation class for an action that chains multiple subtasks and
 * reports progress to a dialog.
 */
public final class ActionTask implements Scheduler, ActionRequest
{
  /**
   * Creates an action task with a single child command.
   *
   * @param task the task to execute sequentially.
   * @param parent the factory for the progress tracker.
   * @param panel the displayer the progress tracker is created for.
   * @return the new one-command task.
   */
  public static ActionRequest create(Task task, ProgressFactory parent, DialogDisplayer panel)
  {
    ActionTask actionTask = new ActionTask(parent, panel);
    actionTask.add(task);
    return actionTask;
  }

  private final List steps = new ArrayList();
  private final ProgressFactory session;
  private final DialogDisplayer context;

  public ActionTask(ProgressFactory call, DialogDisplayer ctx)
  {
    this.session = (ProgressFactory) Checks.requireNonNull(call);
    this.context = (DialogDisplayer) Checks.requireNonNull(ctx);
  }

  public void execute(Event event, CancelFlag flag)
  {
    // A new tracker is made on every run. The finally block finishes it even if a step throws.
    ProgressTracker tracker = session.createTracker(context);
    try {
      // maintain an error state, even if there are multiple errors of optional tasks.
      boolean aborted = false;
      // Held as a double so the bounds are fractions. Weights 50, 50 and 100 give slices [0,0.25],
      // [0.25,0.5] and [0.5,1].
      double totalWeight = totalWeight();
      int offset = 0;
      for (Iterator iterator = steps.iterator(); iterator.hasNext();) {
        LimitedHandler step = (LimitedHandler) iterator.next();
        // The offset moves forward before the skip check, so a skipped step still uses up its
        // share of progress.
        int startOffset = offset;
        offset += step.getLimit();
        Event stepEvent = ProgressUtil.subRange(event, startOffset / totalWeight, offset / totalWeight);
        if (aborted && !step.isAllowWildcards()) {
          // after a failure only optional steps are run
          continue;
        }
        // Any failed step, optional or not, sets aborted. After that only optional steps run.
        if (!step.execute(stepEvent, flag, tracker)) {
          aborted = true;
        }
      }
    }
    finally {
      tracker.finish();
    }
  }

  /**
   * Appends a new task to the task queue.
   *
   * @param task the new command to add; the task is ignored if it's null.
   */
  public void add(Task task)
  {
    int defaultWeight = 50;
    boolean optional = false;
    addWeighted(task, defaultWeight, optional);
  }

  /**
   * Adds a new task with the given weight.
   *
   * @param task the task to add.
   * @param weight the weight.
   * @param optional whether completion of this action is optional.
   */
  public void addWeighted(Task task, int weight, boolean optional)
  {
    // Checked before the null test, so a weight of zero or less fails even when the task is null.
    Checks.check(weight > 0);
    if (task == null) {
      return;
    }
    // Plain tasks are wrapped as steps here. ActionRequests are wrapped by addTaskWeighted.
    DelegatingFilter step = new DelegatingFilter(task, weight, optional);
    steps.add(step);
  }

  /**
   * Appends a new task to the task queue.
   *
   * @param task the new command to add; the task is ignored if it's null.
   */
  public void addTask(ActionRequest task)
  {
    int defaultWeight = 50;
    boolean optional = false;
    addTaskWeighted(task, defaultWeight, optional);
  }

  /**
   * Adds a new task with the given weight.
   *
   * @param taskRequest the task to add.
   * @param weight the weight.
   * @param optional whether completion of this action is optional.
   */
  public void addTaskWeighted(ActionRequest taskRequest, int weight, boolean optional)
  {
    Checks.check(weight > 0);
    if (taskRequest == null) {
      return;
    }
    GuardedHandler step = new GuardedHandler(taskRequest, weight, optional);
    steps.add(step);
  }

  public int hashCode()
  {
    int result = steps.hashCode();
    result = 31 * result + session.hashCode();
    result = 31 * result + context.hashCode();
    return result;
  }

  public boolean equals(Object obj)
  {
    if (obj == null || this.getClass() != obj.getClass()) {
      return false;
    }
    else {
      ActionTask other = (ActionTask)obj;
      // Session and context must be the same objects. Steps are compared with equals, in order.
      return context == other.context
          && session == other.session
          && steps.equals(other.steps);
    }
  }

  private int totalWeight()
  {
    int totalWeight = 0;
    for (Iterator iterator = steps.iterator(); iterator.hasNext();) {
      LimitedHandler step = (LimitedHandler) iterator.next();
      totalWeight += step.getLimit();
    }
    return totalWeight;
  }
}
