package calmelio;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * The head of a dialog: an icon next to a help text. A message set on it replaces the help text
 * until it is cleared again; an error shows with the error icon, a warning with the warning
 * icon, both in the warning colour.
 */
public final class IconMessagePanel {

  private final Icon icon;
  private final String help;
  private final JLabel iconLabel = new JLabel();
  private final JTextArea text = new JTextArea();

  /**
   * @param iconKey the UIManager key of the icon shown with the help text
   */
  public IconMessagePanel(String iconKey, String help) {
    // With a null key there is no icon beside the help text. An unknown key also gives null, so no
    // icon.
    this.icon = iconKey != null ? UIManager.getIcon(iconKey) : null;
    this.help = help;
    text.setEditable(false);
    text.setLineWrap(true);
    text.setWrapStyleWord(true);
    // Not opaque, so the panel's background shows through the text area.
    text.setOpaque(false);
    // The label font makes the text area read as a label.
    text.setFont(UIManager.getFont("Label.font"));
    // The panel starts by showing the help text.
    setMessage(null, false);
  }

  public JComponent createPanel() {
    final JPanel panel = new JPanel(new BorderLayout(12, 0));
    panel.setOpaque(false);
    // 6 pixels of space below separate the head from the rest of the dialog.
    panel.setBorder(new EmptyBorder(0, 0, 6, 0));
    panel.add(iconLabel, BorderLayout.WEST);
    panel.add(text, BorderLayout.CENTER);
    return panel;
  }

  /**
   * @param message the message, or null to show the help text again
   */
  public void setMessage(String message, boolean asWarning) {
    if (message == null) {
      iconLabel.setIcon(icon);
      // A null help text shows as empty.
      text.setText(help != null ? help : "");
      text.setForeground(ColorResources.getTextColor());
    } else {
      // asWarning false shows the error icon.
      iconLabel.setIcon(UIManager.getIcon(asWarning ? "OptionPane.warningIcon" : "OptionPane.errorIcon"));
      text.setText(message);
      text.setForeground(ColorResources.getWarningColor());
    }
  }
}
