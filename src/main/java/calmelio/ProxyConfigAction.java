/*
 * Dialog panel for HTTP proxy settings. The settings panel is filled from the proxy object when
 * constructed, and performAction writes the edits back before the base action runs.
 */
package calmelio;

import javax.swing.JComponent;

public final class ProxyConfigAction extends ConfigPanel2 {

  private final HttpProxySettings proxy;
  private final ServerSettingsPanel panel;
  private final DialogDisplayer errorHandler;

  public ProxyConfigAction(HttpProxySettings proxy, DialogDisplayer errorHandler) {
    this.proxy = (HttpProxySettings) Checks.requireNonNull(proxy);
    this.errorHandler = (DialogDisplayer) Checks.requireNonNull(errorHandler);
    this.panel = new ServerSettingsPanel("SmartSVN");
    this.panel.setValues(proxy);
    setTitle("Configure Proxy");
  }

  protected JComponent createComponent() {
    final ComponentRegistry registry = ComponentRegistry.create();
    this.panel.setValidator(registry);
    registry.finish();
    return this.panel.getComponent();
  }

  /**
   * When saving throws PrefsException, the error goes to ErrorDialogHandler and
   * super.performAction is skipped, so a failed save never reaches the base action.
   */
  public void performAction() {
    try {
      this.panel.saveTo(this.proxy);
    } catch (PrefsException exception) {
      new ErrorDialogHandler(this.errorHandler).report(exception);
      return;
    }
    super.performAction();
  }
}
