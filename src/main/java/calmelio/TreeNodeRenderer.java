/*
 * Renders tree nodes by unwrapping DataNode values and handing icon, label and tooltip to the
 * NodeLabelProvider. Tooltips also depend on a BooleanSetting.
 */
package calmelio;

import javax.swing.Icon;

final class TreeNodeRenderer
  extends StatusTreeCellRenderer
{

  private final NodeLabelProvider delegate;
  private final BooleanSetting tooltipEnabled;

  public TreeNodeRenderer(final NodeLabelProvider delegate,
                          final BooleanSetting tooltipEnabled)
  {
    this.delegate = (NodeLabelProvider)Checks.requireNonNull(delegate);
    this.tooltipEnabled = (BooleanSetting)Checks.requireNonNull(tooltipEnabled);
  }

  protected Icon getDefaultIcon()
  {
    return delegate.getDefaultIcon();
  }

  protected Icon getIconFor(final Object key, final boolean selected, final boolean expanded)
  {
    final Object value = unwrapNode(key);
    if (value == null)
    {
      return null;
    }
    return delegate.getIcon(value, selected, expanded);
  }

  protected String getLabelFor(final Object key)
  {
    final Object value = unwrapNode(key);
    if (value == null)
    {
      return "Unknown node";
    }
    return delegate.getLabel(value);
  }

  protected String getTooltipFor(final Object key)
  {

    // The setting is read on every call, so toggling it affects the next tooltip without
    // rebuilding the renderer.
    if (!tooltipEnabled.isEnabled())
    {
      return null;
    }

    final Object value = unwrapNode(key);
    if (value == null)
    {
      return null;
    }
    return delegate.appendLabel(new StringBuffer(), value);
  }

  private Object unwrapNode(final Object key)
  {
    // Any key that is not a DataNode, including null, yields null, which the callers turn into no
    // icon, "Unknown node" or no tooltip.
    if (key instanceof DataNode)
    {
      return ((DataNode)key).getValue();
    }
    return null;
  }

}
