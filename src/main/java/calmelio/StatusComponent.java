package calmelio;

import javax.swing.JComponent;

/**
 * A part of a window's status bar.
 */
public interface StatusComponent {
  JComponent getComponent();
}
