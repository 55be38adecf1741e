package calmelio;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An action on the items its descriptor names. It is enabled only while there are such items;
 * call {@link #update()} when they may have changed.
 */
abstract class CollectionAction extends MenuAction {

  private final ActionDescriptor descriptor;

  protected CollectionAction(String name, ActionDescriptor descriptor) {
    super(name);
    // The descriptor must be assigned before update(), which reads it.
    this.descriptor = (ActionDescriptor) Checks.requireNonNull(descriptor);
    update();
  }

  /** Acts on the items, a copy taken when the action was run; never empty. */
  protected abstract void perform(Collection collection);

  public final void perform() {
    // Works on a snapshot, so later changes to the descriptor's items do not affect this run; an
    // empty snapshot does nothing even while enabled.
    final Collection items = new ArrayList(descriptor.getItems());
    if (!items.isEmpty()) {
      perform(items);
    }
  }

  public final void update() {
    setEnabled(!descriptor.getItems().isEmpty());
  }
}
