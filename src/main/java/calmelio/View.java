package calmelio;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

/**
 * Asks for the master password that unlocks a password store; built by {@link ViewProvider}.
 * Result 2 means OK.
 */
final class View extends AbstractFormPanel {
  /**
   * 20 columns sets the field's preferred width.
   */
  private final JPasswordField passwordField = new JPasswordField(20);

  /**
   * The store and the dialog context are those of the provider; the prompt itself needs neither.
   */
  View(EntrySourceWrapper source, ContextRef context) {
    setTitle(PasswordStrings.getMasterPasswordLabel());
  }

  /**
   * The entered master password.
   */
  public String getPassword() {
    // Builds a new String from the field's char array on each call.
    return new String(passwordField.getPassword());
  }

  protected JComponent createPanel() {
    GridLayoutBuilder builder = new GridLayoutBuilder();
    // The label column comes first, then a gap. The column taking spare width holds the field, at
    // index 2.
    builder.addColumn();
    builder.addGapColumn();
    builder.addFillColumn();
    int row = builder.addRow();
    builder.add(new JLabel(PasswordStrings.getMasterPasswordFieldLabel() + ":"), row, 0);
    builder.add(passwordField, row, 2);
    return builder.build();
  }

  protected JButton createButton(ButtonBar bar) {
    // OK selects result 2 and Cancel result 1. The OK button is returned, added with the DEFAULT
    // style.
    JButton ok = bar.addButton(new ActionItem(this, Localizer.getOkText(), 2), ButtonStyle.DEFAULT);
    bar.addButton(new ActionItem(this, Localizer.getCancelText(), 1), ButtonStyle.CLOSE);
    return ok;
  }
}
