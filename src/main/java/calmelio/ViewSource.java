package calmelio;

import java.util.List;

/**
 * A view whose rows are set from a list of items.
 */
public interface ViewSource {

  /** The view showing the rows. */
  NodeView getView();

  /** Replaces the rows shown by the view; called on the event thread. */
  void setItems(List items);
}
