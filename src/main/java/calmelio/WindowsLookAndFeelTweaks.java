package calmelio;

import java.awt.Color;

import javax.swing.UIDefaults;

/**
 * Adjusts the defaults of the Windows look and feel: radio button menu items get a
 * {@link RadioCheckIcon}.
 */
final class WindowsLookAndFeelTweaks {

  /** Puts the tweaked values into the given defaults. */
  void install(UIDefaults defaults) {
    // getColor gives null when a key holds no Color; RadioCheckIcon then receives null.
    Color on = defaults.getColor("RadioButtonMenuItem.foreground");
    Color off = defaults.getColor("RadioButtonMenuItem.background");
    defaults.put("RadioButtonMenuItem.checkIcon", new RadioCheckIcon(this, on, off));
  }
}
