/*
 * Editor for one user entry: flagField holds the user name, then two password fields and a
 * description field, plus add, edit and remove controllers kept by a SelectionTracker.
 * loadSettings fills the fields from an entry. saveSettings checks them and writes into the given
 * entry or a new one. validateSettings rejects a name equal to a given entry's name. The form is
 * built once in the constructor, and createEditor builds a table editor over the controllers'
 * rows.
 */
package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

final class SettingsPanel3 implements Controller, Validatable<SettingsData> {

  private final SelectionTracker controllers;
  private final TextFieldEditor2 flagField;
  private final PasswordEditor firstField;
  private final PasswordEditor secondField;
  private final TextFieldEditor2 thirdField;
  private final DialogDisplayer owner;

  private final JComponent panel;

  public SettingsPanel3(DialogDisplayer owner) {
    this.owner = (DialogDisplayer) Checks.requireNonNull(owner);

    this.flagField = new TextFieldEditor2(Messages3.userNameLabel());
    this.flagField.setTextColumns(10);
    this.firstField = new PasswordEditor(Messages3.passwordLabel());
    this.secondField = new PasswordEditor(Messages3.confirmPasswordLabel());
    this.thirdField = new TextFieldEditor2(Messages3.descriptionLabel());

    final List allControllers = new ArrayList();
    allControllers.add(new AddEntryAction(this, Messages3.addEntryLabel()));
    allControllers.add(new EditEntryAction(this, Messages3.editEntryLabel()));
    allControllers.add(new RemoveEntryAction(this, Messages3.removeEntryLabel()));
    this.controllers = SelectionTracker.create(allControllers);

    // Must stay after the field assignments, because buildComponent registers and lays out all
    // four fields.
    this.panel = buildComponent();
  }

  public JComponent getComponent() {
    return this.panel;
  }

  public Controller asController() {
    return this;
  }

  /**
   * Only makes flagField editable again; the field contents are left as they are.
   */
  public void applySettings() {
    this.flagField.setEditable(true);
  }

  /**
   * The stored password is not copied into the fields; both password fields only show their mask.
   */
  public void loadSettings(SettingsData data) {
    this.flagField.setText(data.getUserName());
    this.firstField.showMask();
    this.secondField.showMask();
    this.thirdField.setText(data.getDescription());
  }

  /**
   * The name must be non-null and both password fields must be equal by Comparison.equal. Both
   * checks run before anything is written, so a failure leaves data unchanged; a mismatch is
   * reported against firstField.
   */
  public SettingsData saveSettings(SettingsData data) throws PrefsException {
    final String userName = requireTextValue();
    final String flagValue = this.firstField.getText();
    final String secondValue = this.secondField.getText();

    if (Comparison.equal(flagValue, secondValue)) {
      // Null data means a new entry is created; otherwise the given object is updated and
      // returned.
      final SettingsData result = data != null ? data : new SettingsData();

      result.setUserName(userName);
      result.setDescription(this.thirdField.getText());

      // An existing entry keeps its password while the mask is still shown
      if (data == null || !this.firstField.isValueSet()) {
        result.setPassword(flagValue);
      }
      return result;
    } else {
      throw new PrefsException(this.firstField, Messages3.passwordMismatchMessage());
    }
  }

  public void resetSettings() {
    this.flagField.setText(null);
    this.firstField.setText(null);
    this.secondField.setText(null);
    this.thirdField.setText(null);
  }

  public ObservableList getSettingsHandler() {
    return this.controllers.getSelection();
  }

  /**
   * requireTextValue first rejects a null name; the name is then compared with the given entry's
   * name, and a match throws against flagField.
   */
  public void validateSettings(SettingsData data) throws PrefsException {
    final String value = requireTextValue();
    if (Comparison.equal(data.getUserName(), value)) {
      throw new PrefsException(this.flagField, Messages3.duplicateUserNameMessage(value));
    }
  }

  public void setSettingsHandler(ObservableList handler) {
    this.controllers.setSelection(handler);
  }

  /**
   * Column 0 of the builder's column options is disabled before the table editor is built around
   * the controllers' rows.
   */
  public JComponent createEditor() {
    final PanelBuilder builder = new PanelBuilder(this.controllers, this, this.owner, new ErrorDialogHandler(this.owner));
    builder.getColumnOptions().setEnabled(0, false);

    final TableScrollPane table = TableScrollPane.wrap(this.controllers.getRows());
    RectangleUtils.applyDefaults(table);

    final ComponentRegistry registry = ComponentRegistry.create();
    final JComponent component = builder.build(table, registry);
    registry.finish();
    return component;
  }

  /**
   * All fields are registered and the registry finished before layout. Each field then gets its
   * own row at column 0 in the order user name, password, confirmation, description.
   */
  private JComponent buildComponent() {
    final ComponentRegistry registry = ComponentRegistry.create();
    this.flagField.register(registry);
    this.firstField.register(registry);
    this.secondField.register(registry);
    this.thirdField.register(registry);
    registry.finish();
    
    GridLayoutBuilder layout = new GridLayoutBuilder();
    layout.begin();

    layout.nextRow();
    layout.add(this.flagField, layout.currentRow(), 0);
    layout.nextRow();
    layout.add(this.firstField, layout.currentRow(), 0);
    layout.nextRow();
    layout.add(this.secondField, layout.currentRow(), 0);
    layout.nextRow();
    layout.add(this.thirdField, layout.currentRow(), 0);
    return layout.build();
  }

  /**
   * Only null is rejected, so an empty name passes.
   */
  private String requireTextValue() throws PrefsException {
    final String userName = this.flagField.getText();
    if (userName == null) {
      throw new PrefsException(this.flagField, Messages3.userNameMissingMessage());
    }
    return userName;
  }
}
