package calmelio;

import java.util.List;

/**
 * Stored preferences: the list of items a preferences page loads and saves.
 */
public interface PrefsStore {

  /**
   * A raw list whose element type is set by the page that loads and saves it.
   */
  List getItems();

  void setItems(List items);
}
