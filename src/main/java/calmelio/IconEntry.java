/*
 * Holds the mutable state of one child of a composite icon: the icon, its paint offset and its
 * visibility. The setters are public, while reads go through package-level static accessors that
 * take the entry.
 */
package calmelio;

import javax.swing.Icon;

/**
 * A child of a {@link CompositeIcon2}: an icon painted at an offset, while visible.
 */
public final class IconEntry {

  private Icon icon;
  private int x;
  private int y;
  /**
   * A new entry is visible at offset 0,0 until its setters are called.
   */
  private boolean visible = true;

  IconEntry(Icon icon) {
    this.icon = icon;
  }

  public void setIcon(Icon icon) {
    this.icon = icon;
  }

  public void setOffset(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  static Icon getIcon(IconEntry entry) {
    return entry.icon;
  }

  static boolean isVisible(IconEntry entry) {
    return entry.visible;
  }

  static int getX(IconEntry entry) {
    return entry.x;
  }

  static int getY(IconEntry entry) {
    return entry.y;
  }
}
