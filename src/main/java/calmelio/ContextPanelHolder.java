/*
 * Dialog panel holder: install creates one holder around a ContextPanel and adds it to the panel
 * host. update pushes a new state into the panel and then shows this holder through the dialog
 * displayer, so every state change re-shows the dialog.
 */
package calmelio;

import javax.swing.JButton;
import javax.swing.JComponent;

final class ContextPanelHolder extends AbstractFormPanel implements PanelUpdater {

  private final ContextPanel panel;
  private final DialogDisplayer context;

  //
  // Constructors
  //

  public static void install(PanelHost panelHost, DialogDisplayer context) {
    Checks.requireNonNull(panelHost);
    Checks.requireNonNull(context);
    panelHost.addPanel(new ContextPanelHolder(panelHost, context), context, false);
  }

  private ContextPanelHolder(PanelHost panelHost, DialogDisplayer context) {
    super();

    // panel is assigned before initForm runs, since createPanel reads it.
    this.panel = new ContextPanel(panelHost, context);
    this.context = context;

    initForm();
  }

  //
  // AbstractFormPanel methods
  //

  @Override
  protected JComponent createPanel() {
    return panel.build();
  }

  protected JButton createButton(ButtonBar b) {
    // Adds a single OK button in the default style, with this holder passed to the action item.
    return b.addButton(new ActionItem(this, Localizer.getOkText(), 0), ButtonStyle.DEFAULT);
  }

  //
  // PanelUpdater required methods
  //

  public void update(PanelState state) {
    // State is applied before showing, so the dialog appears with the new content.
    panel.update(state);
    Dialogs.showPanel(this, context);
  }  
}
