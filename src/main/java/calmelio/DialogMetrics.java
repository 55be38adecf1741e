package calmelio;

import java.awt.Insets;

/**
 * Spacing of a dialog's content: the margin around it and the gap above the buttons.
 */
public final class DialogMetrics {

  /** The spacing of the application's dialogs. */
  public static final DialogMetrics DEFAULT = new DialogMetrics(new Insets(12, 12, 12, 12), 12);

  private final Insets insets;
  private final int buttonGap;

  public DialogMetrics(Insets insets, int buttonGap) {
    // Insets are mutable, so they are copied in and out; no caller can change the stored spacing.
    this.insets = (Insets) insets.clone();
    this.buttonGap = buttonGap;
  }

  public Insets getInsets() {
    return (Insets) insets.clone();
  }

  public int getButtonGap() {
    return buttonGap;
  }
}
