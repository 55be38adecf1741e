package calmelio;

import javax.swing.JButton;

/**
 * Base class for panels that can create a toolbar button for their action.
 */
public abstract class ToolbarPanel extends AbstractFormPanel
{
  // No action (and so no button) with the Apple look and feel.
  private final MenuAction action = SystemInfo.isAppleLookAndFeel() ? null : new ActionItem(this, Localizer.getOkText(), 0);

  protected ToolbarPanel()
  {
  }

  protected final JButton createButton(ButtonBar builder)
  {
    // Under the Apple look and feel no action exists, so callers get null.
    return action == null ? null : builder.addButton(action, ButtonStyle.DEFAULT);
  }
}
