package calmelio;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A list of search results; selecting a result shows its value in the target.
 */
public final class SearchPanel {

  private final SearchTarget owner;
  /**
   * Raw model of SearchResult elements; the list shows each one's toString text.
   */
  private final DefaultListModel model = new DefaultListModel();
  private final JList list = new JList(model);
  private final JScrollPane scrollPane = new JScrollPane(list);

  public SearchPanel(SearchTarget owner) {
    this.owner = (SearchTarget) Checks.requireNonNull(owner);
    // Single selection, so at most one result is picked at a time.
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.addListSelectionListener(new ListSelectionHandler(this));
  }

  public JComponent getComponent() {
    return scrollPane;
  }

  /** Replaces the shown results; the elements are {@link SearchResult}s. */
  public void setResults(List results) {
    // Old results are dropped first; an empty list leaves the panel empty.
    model.clear();
    for (int i = 0; i < results.size(); i++) {
      model.addElement(results.get(i));
    }
  }

  /**
   * Package access so the selection handler can reach the list and the owner.
   */
  static JList listOf(SearchPanel panel) {
    return panel.list;
  }

  static SearchTarget ownerOf(SearchPanel panel) {
    return panel.owner;
  }
}
