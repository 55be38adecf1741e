package calmelio;

import javax.swing.Icon;

/**
 * An icon provider that provides no icons; values are labelled by their string form.
 */
final class NullModel implements IconProvider {
  public Icon getDefaultIcon() {
    return null;
  }

  public Icon getIcon(Object value, boolean selected, boolean focused) {
    return null;
  }

  public String getLabel(Object value) {
    // String.valueOf gives "null" for a null value.
    return String.valueOf(value);
  }

  public String appendLabel(StringBuffer stringBuffer, Object value) {
    // Appends the label to the given buffer and returns the buffer's whole text, not only the
    // label.
    return stringBuffer.append(getLabel(value)).toString();
  }
}
