/*
 * A wizard step for the new project's name and settings. prepare loads a fresh Workspace, clears
 * the name and fills the options from its root. checkReady requires a name and writes the name and
 * options back; leave saves the name into the wizard data, and commit runs checkReady. newProject
 * is null until prepare has run, so checkReady and getProject depend on it.
 */
package calmelio;

import javax.swing.JComponent;

/**
 * Wizard page to enter required project information.
 */
final class ProjectSettingsPage
     extends WizardStep
{
    private final UserSettings2 settings;
    
    /**
     * Replaced each time prepare runs.
     */
    private       Workspace                newProject;
    private final ProjectOptionsPanel         options;
    private final TextFieldEditor2                   nameField;
    private final JComponent panel;
    
    public ProjectSettingsPage(UserSettings2 settings,
                               boolean           oneOnly)
    {
        super(ProjectTexts.getSettingsPageTitle());
        
        this.settings = (UserSettings2)Checks.requireNonNull(settings);
        
        options =
            new ProjectOptionsPanel(
                oneOnly);

        nameField =
            new TextFieldEditor2(
                ProjectTexts.getNameLabel());
        
        // Built last, because buildPanel uses nameField and options.
        panel = buildPanel();
    }
    
    public JComponent getComponent()
    {
        return panel;
    }
    
    public void checkReady(WizardData model)
        throws PrefsException
    {
        String      name = enteredName();
        
        // A null result from the field means no name was entered, and the page reports an error on
        // that field.
        if (name == null)
        {
            throw new PrefsException(
                nameField, ProjectTexts.getNameRequiredMessage());
        }
        
        // The name is set before the options are stored; when the name is missing, neither is
        // written.
        newProject.setName(name);
        
        Workspace project = newProject;
        
        options.store(
            project.getRoot());
    }
    
    public void saveState(WizardData model)
    {
        String name = enteredName();
        
        ((WizardData2) model).setProjectName(name);
        // Unlike checkReady, this step stores a null name without complaint and then signals the
        // change.
        model.fireChanged();
    }
    
    public void setDefaultName(String name)
    {
        // Only an empty field is filled, so a name the user typed is kept.
        if (nameField.getTextOrNull() != null)
        {
            return;
        }
        
        nameField.setText(name);
    }
    
    public Workspace getProject()
    {
        return newProject;
    }
    
    public void prepare()
    {
        newProject = Workspace.load(settings);
        
        // Clearing here lets a later setDefaultName fill in the default.
        nameField.setText(null);
        
        Workspace project = newProject;
        
        options.load(
            project.getRoot());
    }
    
    private JComponent buildPanel()
    {
        // Three columns, a gap row, a fixed row of 10 and another gap row, plus a fill column.
        GridLayoutBuilder tableBuilder
            = new GridLayoutBuilder();
        
        tableBuilder.addColumn();
        tableBuilder.addColumn();
        tableBuilder.addColumn();
        
        tableBuilder.addGapRow();
        tableBuilder.addFixedRow(10);
        tableBuilder.addGapRow();
        tableBuilder.addFillColumn();
        
        tableBuilder.begin();
        
        // The hint and the options panel use the longer add form with 1 and 3, while the name
        // field sits alone at row 2.
        tableBuilder.add(Labels.createMultiLine(
                "Enter the project name and change the required project settings.",
                ColorResources.getHintColor()), 0, 0, 1, 3);
        tableBuilder.add( nameField       , 2, 0);
        tableBuilder.add(options.getComponent(), 4, 0, 1, 3);
        
        return tableBuilder.build();
    }
    
    private String enteredName()
    {
        return nameField.getTextOrNull();
    }
    
    public void leave(WizardData model)
    {
        // Leaving the page only saves the name; validation happens only in commit.
        saveState((WizardData)model);
    }
    
    public void commit(WizardData model)
        throws PrefsException
    {
        checkReady((WizardData)model);
    }
}
