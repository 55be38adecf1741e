/*
 * Runnable that runs the checkout task's operation for its module and then sets the progress event
 * to 1.0.
 */
package calmelio;

class ProgressUpdater implements Runnable {
  final Event progress;
  final CheckoutTask task;

  ProgressUpdater(CheckoutTask task, Event progress) {
    this.task = task;
    this.progress = progress;
  }

  public void run() {
    OperationRunner.run(CheckoutTask.getOptions(task),
        CheckoutTask.getModule(task));
    // Reached only if the run returns normally; an exception leaves the progress unchanged.
    progress.setProgress(1.0);
  }
}
