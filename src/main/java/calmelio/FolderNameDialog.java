package calmelio;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the name of a new folder. An empty name keeps the dialog open.
 */
final class FolderNameDialog extends DialogRequest {

  private final JTextField field = new JTextField(24);
  private JPanel panel;
  private String folderName;

  FolderNameDialog() {
    setTitle(Localizer.getNewFolderText());
  }

  public JComponent getComponent() {
    if (panel == null) {
      panel = new JPanel(new BorderLayout(5, 0));
      panel.add(new JLabel("Folder name:"), BorderLayout.WEST);
      panel.add(field, BorderLayout.CENTER);
    }
    return panel;
  }

  public void performAction() {
    // Surrounding blanks are dropped, so a name of blanks only counts as empty.
    final String text = field.getText().trim();
    if (text.length() == 0) {
      // Returns without confirming, so the dialog stays open for a name.
      return;
    }
    // Stored before the base action runs, so the name is there once the dialog is confirmed.
    folderName = text;
    super.performAction();
  }

  /** The name entered, set once the dialog was confirmed. */
  public String getFolderName() {
    // Null until the dialog is confirmed.
    return folderName;
  }
}
