package calmelio;

import javax.swing.JComponent;

/**
 * Binds the enabled state of a plain component.
 */
final class ComponentTarget implements BindTarget {

  private final JComponent component;

  private ComponentTarget(JComponent component) {
    // Not checked for null; a null component fails on the first setEnabled or isEnabled call.
    this.component = component;
  }

  /** The marker only selects this constructor; ComponentBinding passes null. */
  ComponentTarget(JComponent component, ComponentBinding marker) {
    this(component);
  }

  public void setEnabled(boolean enabled) {
    component.setEnabled(enabled);
  }

  public boolean isEnabled() {
    return component.isEnabled();
  }
}
