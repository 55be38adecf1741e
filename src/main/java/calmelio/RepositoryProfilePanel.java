/*
 * Form for editing one profile: a name field, three mutually exclusive choices (system edit
 * command, system open command, following application), two location pickers and a run-in choice.
 * applyProfile copies a profile into the widgets and fillProfile copies them back, throwing
 * ProfileException when the name is missing; clear resets the form. Each radio change calls
 * updateEnabledState, which enables the location, manage and run-in controls only for the
 * following-application choice. createListPanel builds the separate list of profiles, and setItems
 * loads that list.
 */
package calmelio;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public final class RepositoryProfilePanel
    implements PrefsPanel, OptionsPanel, ProfileEditor
{
    //#########################################################################
    //# Constructor
    //#########################################################################
    public RepositoryProfilePanel(
        final String workingDirectory,
        final DialogDisplayer repository,
        final ViewModel settings, final int width)
    {
        // The working directory is checked but not stored; it is used only for labels and for the
        // run-in label provider.
        Checks.requireNonNull((Object) workingDirectory);
        this.settings = (ViewModel) Checks.requireNonNull(settings);
        this.repository = (DialogDisplayer) Checks.requireNonNull(repository);
        this.width = width;

        this.nameField = new TextFieldEditor2(ExternalToolStrings.filePatternLabel());
        final DesktopAccess access = DesktopAccess.getInstance();

        final ButtonGroup group = new ButtonGroup();
        this.openCommandButton = new RadioOption("System Open Command", group);
        // Each system choice is enabled only when desktop access exists and supports that
        // operation; following an application is always available.
        openCommandButton.setEnabled( access != null && access.isOpenSupported() );

        this.editCommandButton = new RadioOption("System Edit Command", group);
        editCommandButton.setEnabled( access != null && access.isEditSupported() );

        this.followButton = new RadioOption("Following Application", group);

        this.locationPanels = new LocationPanels( repository );
        // Only the second location picker gets the parameter popup.
        installPopupMenu( locationPanels.secondary() );

        this.manageButton = WrappedTextArea.create(
            ParameterTexts.describeAll(defaultTypes),
            ColorResources.getTextColor() );

        this.directoryField = OpenActionChoice.create(
            ExternalToolStrings.runInLabel(),
            ExternalToolStrings.workingDirectoryLabel(workingDirectory),
            ExternalToolStrings.fileDirectoryOption(), false );

        final List list = new ArrayList();
        list.add(new TagNameLabelProvider(this, ExternalToolStrings.filePatternLabel()));
        list.add(new RevisionLabelProvider2(this, ExternalToolStrings.toolNameLabel()));
        list.add(new DateLabelProvider(this, ExternalToolStrings.toolCommandLabel()));
        list.add(new KeywordLabelProvider(this, ExternalToolStrings.runInLabel(), workingDirectory));
        // Each provider receives this panel and one label text; SelectionTracker builds the
        // profile table from them in this order.
        this.profileTable = SelectionTracker.create( list );

        // Runs before the listeners are added, so the controls start in the state that matches the
        // initial radio selection.
        updateEnabledState();
        openCommandButton.addListener(this);
        editCommandButton.addListener(this);
        followButton.addListener(this);

        // Built last because buildPanel reads every widget created above.
        this.mainPanel = buildPanel();
    }


    //#########################################################################
    //# Class Methods
    //#########################################################################
    public JComponent createListPanel()
    {
        // The list view gets the same tracker, dialog displayer and view model as this editor.
        final ProfileListView codeReviewProfilePanel = new ProfileListView(profileTable, this, repository, settings);

        final ProfileTable table1 = ProfileTable.create(codeReviewProfilePanel.createModel());
        table1.setPreferredSize( new Dimension( 180, 120 ) );

        final ComponentRegistry ciExecutionPanel = ComponentRegistry.create();
        final JComponent view = codeReviewProfilePanel.buildView( table1, ciExecutionPanel );
        // finish runs only after buildView has used the registry.
        ciExecutionPanel.finish();

        final GridLayoutBuilder formBuilder = new GridLayoutBuilder();
        formBuilder.addRow();
        formBuilder.addGapRow();
        formBuilder.addRow();
        formBuilder.addGapRow();
        // Rows 0 and 2 hold the description and the list view; rows 1 and 3 are gaps.
        formBuilder.add(
            WrappedTextArea.create(ExternalToolStrings.externalToolsDescription(), ColorResources.getTextColor(), width), 0, 0);
        formBuilder.add( view, 2, 0);
        return formBuilder.build();
    }


    //#########################################################################
    //# Panel Access
    //#########################################################################
    public String getTitle()
    {
        return ExternalToolStrings.externalToolsTitle();
    }

    public JComponent createComponent()
    {
        return mainPanel;
    }


    //#########################################################################
    //# Profile Editing
    //#########################################################################
    public void applyProfile(final ProfileData profile)
    {
        // The name is copied in every case. The location and the run-in choice are set only for a
        // following-application profile, so for system commands they keep their previous values.
        nameField.setText(profile.getName());
        if (profile.isSystemCommand())
        {
            if (profile.isEditCommand())
                editCommandButton.select();
            else
                openCommandButton.select();
        }
        else
        {
            followButton.select();
            locationPanels.setLocation(profile.getLocation());
            directoryField.setSelection(profile.getRunIn());
        }
    }

    public void reset()
    {
        nameField.setActive( true );
    }

    public ProfileData fillProfile(ProfileData profile)
        throws ProfileException
    {
        // When the name field yields null text, filling stops before the profile is touched, and
        // the exception points at the name field.
        if (nameField.getTextOrNull() == null)
            throw new ProfileException(nameField, ExternalToolStrings.filePatternPrompt());

        // Callers may pass null to receive a newly created profile.
        if (profile == null)
            profile = new ProfileData();
        // The edit choice is tested first, then the open choice; any other state is treated as
        // following an application.
        if (editCommandButton.isSelected())
        {
            profile.setSystemCommand(true);
            profile.setEditCommand(true);
            profile.setName( nameField.getTextOrEmpty() );
        }
        else if (openCommandButton.isSelected())
        {
            profile.setSystemCommand(true);
            profile.setEditCommand(false);
            profile.setName( nameField.getTextOrEmpty() );
        }
        else
        {
            // The locations are validated against the default parameter type before any field of
            // the profile is set.
            locationPanels.validate(true, defaultTypes);
            profile.setSystemCommand(false);
            profile.setName( nameField.getTextOrEmpty() );
            locationPanels.fillDefaults(profile.getLocation());
            profile.setRunIn(directoryField.getSelection());
        }
        return profile;
    }

    public void clear()
    {
        nameField.setText( null );
        // Prefers the edit command, then the open command, choosing the first one that is enabled,
        // and falls back to following an application.
        if (editCommandButton.isEnabled())
            editCommandButton.select();
        else
            if (openCommandButton.isEnabled())
                openCommandButton.select();
            else
                followButton.select();
        locationPanels.primary().setValue(null);
        // The second location is reset to the default parameter key, whereas the first is emptied.
        locationPanels.secondary().setValue(ProfileData.DEFAULT_PARAMETER.getKey());
        directoryField.setSelection(false);
    }

    public ObservableList getProfileList()
    {
        return profileTable.getSelection();
    }


    public void onStateChanged( final ChangeEvent2 event )
    {
        updateEnabledState();
    }


    public void setItems(final ItemsEvent symbolMap)
    {
        final ObservableList selection = symbolMap.getItems();
        profileTable.setSelection(selection);
        // The first row is selected only when the list is not empty. Example: three items select
        // row 0, while an empty list leaves nothing selected.
        if (selection.size() > 0)
            profileTable.getRows().setRowSelectionInterval(0, 0);
    }


    private void updateEnabledState()
    {
        // Example: with the open command selected, enabled is false, so the location, manage and
        // run-in controls are disabled.
        final boolean enabled = followButton.isSelected();
        locationPanels.setEnabled(enabled);
        directoryField.setEnabled(enabled);
        manageButton.setEnabled(enabled);
    }

    private JComponent buildPanel()
    {
        // Every input widget registers with the same registry before finish is called.
        final ComponentRegistry ciExecutionPanel = ComponentRegistry.create();
        nameField.register(ciExecutionPanel);
        editCommandButton.register(ciExecutionPanel);
        openCommandButton.register(ciExecutionPanel);
        followButton.register(ciExecutionPanel);
        locationPanels.register(ciExecutionPanel);
        directoryField.register(ciExecutionPanel);
        ciExecutionPanel.finish();
        // Inner grid: the columns are indent, label, gap, fill, gap and button (indices 0 to 5),
        // and the rows alternate between content and gap (indices 0 to 6). The primary picker uses
        // row 0, the secondary picker row 2, the manage text row 4 and the run-in choice row 6.
        final GridLayoutBuilder locationPanel = new GridLayoutBuilder();
        locationPanel.addIndentColumn();
        locationPanel.addColumn();
        locationPanel.addGapColumn();
        locationPanel.addFillColumn();
        locationPanel.addGapColumn();
        locationPanel.addColumn();
        locationPanel.addRow();
        locationPanel.addGapRow();
        locationPanel.addRow();
        locationPanel.addGapRow();
        locationPanel.addRow();
        locationPanel.addGapRow();
        locationPanel.addRow();
        locationPanel.add(locationPanels.primary().label(), 0, 1);
        locationPanel.add(locationPanels.primary().field(), 0, 3, 1, 1, false, true, false, true);
        locationPanel.add(locationPanels.primary().button(), 0, 5);
        locationPanel.add(locationPanels.secondary().label(), 2, 1);
        locationPanel.add(locationPanels.secondary().field(), 2, 3, 1, 1, false, true, false, true);
        locationPanel.add(locationPanels.secondary().button(), 2, 5);
        locationPanel.add(manageButton, 4, 3, 1, 3);
        locationPanel.add(directoryField, 6, 1, 1, 3);
        // Outer grid of five columns and eleven alternating content and gap rows. The name sits in
        // row 0, and the help text, 100 pixels narrower than the panel width, sits in row 2. The
        // three radio buttons and the location grid take rows 4, 6, 8 and 10 across all five
        // columns.
        final GridLayoutBuilder panelBuilder = new GridLayoutBuilder();
        panelBuilder.addColumn();
        panelBuilder.addGapColumn();
        panelBuilder.addFillColumn();
        panelBuilder.addGapColumn();
        panelBuilder.addColumn();
        panelBuilder.addRow();
        panelBuilder.addGapRow();
        panelBuilder.addRow();
        panelBuilder.addGapRow();
        panelBuilder.addRow();
        panelBuilder.addGapRow();
        panelBuilder.addRow();
        panelBuilder.addGapRow();
        panelBuilder.addRow();
        panelBuilder.addGapRow();
        panelBuilder.addRow();
        panelBuilder.add(nameField, 0, 0, 1,3);
        panelBuilder.add(WrappedTextArea.create(ExternalToolStrings.wildcardHelp(), ColorResources.getTextColor(), width - 100), 2, 2, 1, 3);
        panelBuilder.add(editCommandButton.getComponent(), 4, 0, 1, 5, true, true, true, false);
        panelBuilder.add(openCommandButton.getComponent(), 6, 0, 1, 5, true, true, true, false);
        panelBuilder.add(followButton.getComponent(), 8, 0, 1, 5, true, true, true, false);
        panelBuilder.add(locationPanel.build(), 10, 0, 1, 5);
        return panelBuilder.build();
    }

    private void installPopupMenu(final PopupHost host)
    {
        final JPopupMenu popup = new JPopupMenu();
        // The popup shows the labels of the default and alternate parameters as titles.
        MenuHelper.addTitle(popup, ProfileData.DEFAULT_PARAMETER.getLabel());
        MenuHelper.addTitle(popup, ProfileData.ALTERNATE_PARAMETER.getLabel());
        host.install(popup);
    }

    //#########################################################################
    //# Data Members
    //#########################################################################
    private final SelectionTracker profileTable;
    private final DialogDisplayer repository;
    private final ViewModel settings;
    private final int width;
    private final TextFieldEditor2 nameField;
    private final RadioOption openCommandButton;
    private final RadioOption editCommandButton;
    private final RadioOption followButton;
    private final LocationPanels locationPanels;
    private final OpenActionChoice directoryField;

    private final JComponent mainPanel;
    private final JComponent manageButton;
    /**
     * Untyped entry points for callers that hold a plain Object; any object other than a
     * ProfileData or null fails the cast with ClassCastException.
     */
    public Object fillProfileObject(final Object profile) throws ProfileException
    {
        return fillProfile( (ProfileData)profile );
    }
    public void applyProfileObject(final Object profile)
    {
        applyProfile( (ProfileData)profile );
    }


    /**
     * One-element set holding the default parameter, used both for the manage help text and for
     * location validation.
     */
    private static final Set defaultTypes =
        Collections.singleton( ProfileData.DEFAULT_PARAMETER );
}
