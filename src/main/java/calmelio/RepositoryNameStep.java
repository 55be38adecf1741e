/*
 * Wizard step that asks for a repository profile name and refuses one already in the profile list.
 * checkReady stores the field text while validating it, and saveState writes that stored name, so
 * checkReady must run first or a null name is written.
 */
package calmelio;

import javax.swing.JComponent;

final class RepositoryNameStep extends WizardStep {
  private final ProfileList profiles;
  private final NameField nameField;
  private String name;
  private final JComponent component;

  public RepositoryNameStep(ProfileList profiles) {
    super("Name");
    this.profiles = (ProfileList)Checks.requireNonNull(profiles);
    nameField = new NameField();
    component = createNameComponent();
  }

  public JComponent getComponent() {
    return component;
  }

  public void validate(ProfileData data) throws PrefsException {
    name = nameField.getText();
    // A null field text skips the duplicate check and is kept as the name.
    if (name != null && profiles.containsName(name)) {
      throw new PrefsException((JComponent) null, "There exists already a repository profile with the same name.");
    }
  }

  public void applyTo(ProfileData data) {
    data.setName(name);
    super.saveState(data);
  }

  private JComponent createNameComponent() {
    ComponentRegistry components = ComponentRegistry.create();
    nameField.addTo(components);
    components.finish();
    return nameField.getComponent();
  }
  public void saveState(WizardData data) {
		applyTo((ProfileData)data);
	}
	public void checkReady(WizardData data) throws PrefsException {
		validate((ProfileData)data);
	}
}
