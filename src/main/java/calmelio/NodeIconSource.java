package calmelio;

import javax.swing.Icon;

/**
 * Provides the icons and tooltips of the nodes and containers of a change tree.
 */
public interface NodeIconSource {
  /**
   * Whether any icon is shown for the node at all.
   */
  boolean showsIcon(TreeNode node);

  Icon iconForNode(TreeNode node);

  Icon iconForContainer(ContainerNode container);

  /** The tooltip, or null for none. */
  String getTooltip(TreeNode node);
}
