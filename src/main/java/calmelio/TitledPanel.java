package calmelio;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A content component with a bold title above it. Clicking the title moves the focus into the
 * content.
 */
public final class TitledPanel extends JPanel {

  /**
   * Whether titles keep a plain look on the Apple look and feel instead of following the active
   * state; read by {@link SimpleTitledPanel}.
   */
  static boolean cleanStyle;

  private final JLabel titleLabel;

  public TitledPanel(String title, JComponent content) {
    // Leaves a vertical gap of 3 pixels between the title and the content.
    super(new BorderLayout(0, 3));
    titleLabel = new JLabel(title);
    titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
    titleLabel.setBorder(new EmptyBorder(0, 0, 0, 0));
    // Clicks on the title go to ComponentClickHandler, which is given the content that receives
    // the focus.
    titleLabel.addMouseListener(new ComponentClickHandler(this, content));
    add(titleLabel, BorderLayout.NORTH);
    add(content, BorderLayout.CENTER);
    // Not opaque, so the parent's background shows around the title and the content.
    setOpaque(false);
  }

  /**
   * A static flag, so it affects every SimpleTitledPanel that reads it afterwards.
   */
  public static void setCleanStyle(boolean clean) {
    cleanStyle = clean;
  }

  public void setTitle(String title) {
    titleLabel.setText(title);
  }
}
