package calmelio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

/**
 * Panel showing actions in a tree. It keeps the action items in display order and by action id;
 * a double click activates the selected node.
 */
public class ActionTreePanel extends JPanel {
  private final JTree tree;
  /**
   * items keeps the display order and itemMap holds the same items by action id, so both must
   * change together.
   */
  private final List items = new ArrayList();
  private final Map itemMap = new HashMap();

  public ActionTreePanel(JTree tree) {
    super(new BorderLayout());
    this.tree = (JTree) Checks.requireNonNull(tree);
    // Mouse clicks on the tree go to the handler, which activates the selected node on a double
    // click.
    tree.addMouseListener(new TreeMouseHandler(this));
    add(new JScrollPane(tree), BorderLayout.CENTER);
  }

  /**
   * Package-level accessors that give helper classes the panel's state.
   */
  static JTree getTree(ActionTreePanel panel) {
    return panel.tree;
  }

  static List getItems(ActionTreePanel panel) {
    return panel.items;
  }

  static Map getItemMap(ActionTreePanel panel) {
    return panel.itemMap;
  }
}
