package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Asks for the master password of a password store, entered twice, or for using none; built by
 * {@link ModelProvider}. Result 2 means OK.
 */
final class ModelObject extends AbstractFormPanel {
  private final String workingDir;
  private final JRadioButton useButton = new JRadioButton(PasswordStrings.getUseMasterPasswordLabel(), true);
  private final JRadioButton noneButton = new JRadioButton(PasswordStrings.getNoMasterPasswordOption());
  private final JPasswordField newField = new JPasswordField(20);
  private final JPasswordField retypeField = new JPasswordField(20);
  private JButton okButton;

  /**
   * @param workingDir the directory of the password file, named in the warning about using no
   * master password
   */
  ModelObject(EntrySource source, ContextRef context, String workingDir) {
    this.workingDir = workingDir;
    setTitle(PasswordStrings.getMasterPasswordLabel());
  }

  /**
   * The new master password, or null if no master password is to be used.
   */
  public String getPassword() {
    // When "none" is selected, the result is null whatever the fields hold.
    if (noneButton.isSelected()) {
      return null;
    }
    return new String(newField.getPassword());
  }

  protected JComponent createPanel() {
    ButtonGroup group = new ButtonGroup();
    group.add(useButton);
    group.add(noneButton);
    GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.addIndentColumn();
    builder.addColumn();
    builder.addGapColumn();
    builder.addFillColumn();
    // The radio buttons start in the indent column. The labels sit in column 1 and the fields in
    // the fill column 3, with column 2 as the gap between them.
    builder.add(useButton, builder.addRow(), 0, 1, 4);
    builder.addGapRow();
    int row = builder.addRow();
    builder.add(new JLabel(PasswordStrings.getMasterPasswordFieldLabel() + ":"), row, 1);
    builder.add(newField, row, 3);
    builder.addGapRow();
    row = builder.addRow();
    builder.add(new JLabel(PasswordStrings.getRetypeButtonText() + ":"), row, 1);
    builder.add(retypeField, row, 3);
    builder.addLargeGapRow();
    builder.add(noneButton, builder.addRow(), 0, 1, 4);
    builder.addGapRow();
    // The warning is indented under the radio buttons and wraps at 400.
    builder.add(WrappedTextArea.create(PasswordStrings.getNoMasterPasswordWarning(new File(workingDir)),
        ColorResources.getHintColor(), 400), builder.addRow(), 1, 1, 3);

    // Every choice change and every edit of either field re-evaluates OK.
    ActionListener choice = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateState();
      }
    };
    useButton.addActionListener(choice);
    noneButton.addActionListener(choice);
    DocumentListener typed = new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        updateState();
      }

      public void removeUpdate(DocumentEvent e) {
        updateState();
      }

      // Attribute changes are handled too, so every document event is covered.
      public void changedUpdate(DocumentEvent e) {
        updateState();
      }
    };
    newField.getDocument().addDocumentListener(typed);
    retypeField.getDocument().addDocumentListener(typed);
    return builder.build();
  }

  protected JButton createButton(ButtonBar bar) {
    // Codes 2 and 1 are the results of OK and Cancel.
    okButton = bar.addButton(new ActionItem(this, Localizer.getOkText(), 2), ButtonStyle.DEFAULT);
    bar.addButton(new ActionItem(this, Localizer.getCancelText(), 1), ButtonStyle.CLOSE);
    // updateState needs okButton. This first call sets the starting state once the button exists.
    updateState();
    return okButton;
  }

  /**
   * OK is enabled when no master password is used, or when the new one is not empty and was
   * retyped identically.
   */
  private void updateState() {
    boolean use = useButton.isSelected();
    // Disabling keeps the typed text. Only getPassword's answer changes with the choice.
    newField.setEnabled(use);
    retypeField.setEnabled(use);
    String password = new String(newField.getPassword());
    // For example, with a master password, "abc" typed twice enables OK, while "" and "" or "abc"
    // and "abd" disable it. With none selected, OK is always enabled.
    okButton.setEnabled(!use || (password.length() > 0 && password.equals(new String(retypeField.getPassword()))));
  }
}
