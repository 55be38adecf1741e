package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelListener;

/**
 * Row observer that keeps the attached row models and passes their changes on to a table model
 * listener, if one is given.
 */
public class DefaultRowObserver implements RowObserver {
  private final TableModelListener listener;
  private final List models = new ArrayList();

  /**
   * @param listener receives the changes of the attached models; null for none
   */
  public DefaultRowObserver(TableModelListener listener) {
    this.listener = listener;
  }

  public void attach(ObservedRowModel model) {
    // A model is attached at most once, so the listener is never added twice to the same model.
    if (models.contains(model)) {
      return;
    }
    models.add(model);
    if (listener != null) {
      model.addTableModelListener(listener);
    }
  }

  public void detach(ObservedRowModel model) {
    // Detaching a model that is not attached does nothing and leaves its listeners alone.
    if (!models.remove(model)) {
      return;
    }
    if (listener != null) {
      model.removeTableModelListener(listener);
    }
  }
}
