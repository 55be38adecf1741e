package calmelio;

import javax.swing.Icon;

/**
 * Icon provider that only provides labels: no icons and no tooltip.
 */
public abstract class LabelProviderBase implements IconProvider {

  protected LabelProviderBase() {
  }

  /** The label of the value. */
  protected abstract String labelOf(Object value);

  public Icon getDefaultIcon() {
    return null;
  }

  public Icon getIcon(Object value, boolean selected, boolean focused) {
    return null;
  }

  public String getLabel(Object value) {
    return labelOf(value);
  }

  /** No tooltip: returns null. */
  public String appendLabel(StringBuffer stringBuffer, Object value) {
    // The buffer is left untouched and null is returned, so no tooltip is shown.
    return null;
  }
}
