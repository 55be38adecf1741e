package calmelio;

import javax.swing.JPanel;

/**
 * Panel that lays itself out again when one of its parts expands.
 */
public class ExpandPanel extends JPanel {

  static void update(ExpandPanel panel) {
    panel.revalidate();
    panel.repaint();
  }
}
