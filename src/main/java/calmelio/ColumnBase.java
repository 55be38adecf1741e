package calmelio;

/**
 * A table row that stands for a tree node at a position.
 */
public class ColumnBase implements ColumnItem, TableItem {
  private final TreeNode type;
  private final int position;

  /**
   * Both values are stored as given; type may be null.
   */
  public ColumnBase(TreeNode type, int position) {
    this.type = type;
    this.position = position;
  }

  /** The node of the row, or null. */
  public TreeNode getType() {
    return type;
  }

  public int getPosition() {
    return position;
  }
}
