/*
 * Renders tree nodes that are LabeledEntry objects: the label is the entry's name, and the tooltip
 * and icon come from the LabelSource by the entry's key. Any other node gets "Empty" and no
 * tooltip or icon.
 */
package calmelio;

import javax.swing.Icon;

class TreeCellLabels
  extends StatusTreeCellRenderer
{

  private final LabelSource labelSource;

  public TreeCellLabels(final LabelSource labelSource)
  {
    this.labelSource = labelSource;
  }

  protected String getLabelFor(final Object node)
  {
    if (!(node instanceof LabeledEntry))
    {
      return "Empty";
    }
    return ((LabeledEntry)node).getName();
  }

  protected String getTooltipFor(final Object node)
  {
    if (!(node instanceof LabeledEntry))
    {
      return null;
    }
    final EntryKey id = ((LabeledEntry)node).getKey();
    final String description = labelSource.getDescription(id);
    if (description == null)
    {
      return null;
    }
    // The tooltip wraps the description in parentheses after a leading space; for example, "Foo"
    // gives " (Foo)". With no description, there is no tooltip.
    return new StringBuffer()
        .append(" (").append(description).append(")").toString();
  }

  protected Icon getIconFor(final Object node, final boolean selected , final boolean hasFocus)
  {
    if (!(node instanceof LabeledEntry))
    {
      return null;
    }
    final EntryKey key = ((LabeledEntry)node).getKey();
    return labelSource.getIcon(key);
  }

}
