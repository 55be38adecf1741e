package calmelio;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLabelUI;

/**
 * Operates the labels for the application.
 *
 */
public class CustomLabelUI extends MetalLabelUI {
  /**
   * The shared instance
   */
  private static final CustomLabelUI instance = new CustomLabelUI();

  /**
   * Creates a custom UI handler for the label
   * @param c
   * @return the UI handler
   */
  public static ComponentUI createUI(JComponent c) {
    // One stateless instance is shared by all labels.
    return instance;
  }

  /**
   * @see javax.swing.plaf.basic.BasicLabelUI#getPreferredSize(javax.swing.JComponent)
   */
  public Dimension getPreferredSize(JComponent arg0) {
    // Sizes may be asked for before the window setup has run, so it is started on demand before
    // measuring.
    if (!WindowNames.isTestMode()) {
      EdtUtil.initialize();
    }
    return super.getPreferredSize(arg0);
  }
}
