package calmelio;

import javax.swing.SwingConstants;

/**
 * The alignments of the texts in a status bar.
 */
final class StatusLayouts {
  private StatusLayouts() {
  }

  /** Texts start at the leading edge. */
  static int defaultLayout() {
    // LEADING follows the component orientation: left in left-to-right locales, right otherwise.
    return SwingConstants.LEADING;
  }
}
