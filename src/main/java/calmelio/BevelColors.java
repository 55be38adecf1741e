package calmelio;

import java.awt.Color;
import java.awt.Component;

/**
 * Highlight and shadow colours of a bevel, derived from the component's background.
 */
final class BevelColors {

  private BevelColors() {
  }

  static Color highlight(Component c) {
    // Derived from the current background on each call, so the colours follow background changes.
    return c.getBackground().brighter();
  }

  static Color shadow(Component c) {
    return c.getBackground().darker();
  }
}
