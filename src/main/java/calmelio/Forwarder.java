/*
 * Passes each request given to run straight to the Target supplied at construction.
 */
package calmelio;

public class
  Forwarder
    implements ProgressListener
{
  private final Target target;

  public
  Forwarder (Target target) {

    this.target = target;
  }

  public void
  run (ActionRequest action) {

    target.execute (action);
  }
}
