package calmelio;

import javax.swing.Icon;

/**
 * How the files of a name pattern are imported: as text, as binary, or not at all.
 */
public final class FileType {
  private final String label;
  private final Icon icon;

  /**
   * @param icon shown next to the label, may be null
   */
  public FileType(String label, Icon icon) {
    this.label = (String) Checks.requireNonNull(label);
    // Unlike the label, the icon may be null.
    this.icon = icon;
  }

  public String getLabel() {
    return label;
  }

  /** The icon, or null for none. */
  public Icon getIcon() {
    return icon;
  }

  public String toString() {
    // The label is returned here, so the type can be shown directly in lists.
    return label;
  }
}
