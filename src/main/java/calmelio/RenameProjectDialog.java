package calmelio;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for a new name of a project and, if allowed, a new root directory.
 */
final class RenameProjectDialog extends BaseDialog {

  private final JTextField nameField = new JTextField(30);
  private final JTextField pathField = new JTextField(30);
  private JPanel panel;

  private RenameProjectDialog(Workspace project, boolean pathEditable) {
    setTitle("Rename Project");
    nameField.setText(project.getName());
    pathField.setText(project.getRootPath());
    // The path is shown even when it may not be changed.
    pathField.setEditable(pathEditable);
  }

  /**
   * Shows the dialog for the project and applies the entries when it is confirmed. An empty name
   * or path keeps the old value.
   *
   * @return whether the dialog was confirmed
   */
  static boolean open(Workspace project, boolean pathEditable, DialogDisplayer displayer) {
    RenameProjectDialog dialog = new RenameProjectDialog(project, pathEditable);
    if (!Dialogs.answeredYes(dialog, displayer)) {
      return false;
    }
    // Trimmed, so a blank entry counts as empty and keeps the old name.
    String name = dialog.nameField.getText().trim();
    if (name.length() > 0) {
      project.setName(name);
    }
    String path = dialog.pathField.getText().trim();
    // A path is applied only when editing it was allowed.
    if (pathEditable && path.length() > 0) {
      project.setRootPath(path);
    }
    return true;
  }

  protected JComponent createComponent() {
    // Built once. Later calls return the same panel.
    if (panel == null) {
      panel = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.insets = new Insets(2, 2, 2, 2);
      c.anchor = GridBagConstraints.WEST;
      c.gridx = 0;
      c.gridy = 0;
      panel.add(new JLabel("Name:"), c);
      c.gridy = 1;
      panel.add(new JLabel("Directory:"), c);
      c.gridx = 1;
      // Second column: the fields stretch horizontally while the labels keep their size.
      c.gridy = 0;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1;
      panel.add(nameField, c);
      c.gridy = 1;
      panel.add(pathField, c);
    }
    return panel;
  }
}
