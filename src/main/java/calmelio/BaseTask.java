package calmelio;

/**
 * A piece of work that can be run as a Runnable. The base {@link #execute()} does nothing;
 * subclasses put their work there.
 */
public abstract class BaseTask implements Runnable {

  protected BaseTask() {
  }

  public void run() {
    // Lets a task be handed to anything that takes a Runnable.
    execute();
  }

  public void execute() {
  }
}
