package calmelio;

/**
 * Base for handlers working on one model: {@link #update()} applies the handler to the model
 * when the model is applicable.
 */
public abstract class NodeHandler<T> {

  private final T model;

  protected NodeHandler(T model) {
    // Null is allowed here; isApplicable decides what to make of it.
    this.model = model;
  }

  protected abstract boolean isApplicable(T model);

  protected abstract void applyTo(T model);

  public final void update() {
    // The model is tested again on every update, and nothing is applied when it does not apply.
    if (isApplicable(model)) {
      applyTo(model);
    }
  }
}
