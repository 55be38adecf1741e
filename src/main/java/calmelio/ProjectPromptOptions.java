/*
 * Preferences page for three project options: how to open a project (new window, current window or
 * ask), whether to ask when using the project pop-up, and whether to confirm closing.
 * createComponent registers the three controls and places them in a grid. loadOptions and
 * saveOptions copy one value per control between the controls and the UI settings.
 */
package calmelio;

import javax.swing.JComponent;

/** Preferences page with the options for opening and closing projects. */
public final class ProjectPromptOptions implements PrefsPanel {
  private final OpenActionChoice optionsBox;
  private final CheckOption askOnPopup;
  private final CheckOption confirmClose;

  public ProjectPromptOptions() {
    optionsBox = OpenActionChoice.create(OpenProjectTexts.newWindowText(), OpenProjectTexts.currentWindowText(), OpenProjectTexts.askText(), false);
    askOnPopup = new CheckOption("Ask when using the project pop-up");
    confirmClose = new CheckOption("Confirm closing");
  }

  public JComponent createComponent() {
    // Every control is registered before finish() is called.
    ComponentRegistry registry = ComponentRegistry.create();
    optionsBox.register(registry);
    askOnPopup.register(registry);
    confirmClose.register(registry);
    registry.finish();

    GridLayoutBuilder layoutBuilder = new GridLayoutBuilder();
    // Three columns: content, a gap, and a final fill column.
    layoutBuilder.addColumn();
    layoutBuilder.addGapColumn();
    layoutBuilder.addFillColumn();

    layoutBuilder.add(optionsBox.getLabel(), 0, 0);

    layoutBuilder.addRow();
    layoutBuilder.addGapRow();
    layoutBuilder.addLargeGapRow();
    layoutBuilder.addRow();
    layoutBuilder.addLargeGapRow();

    layoutBuilder.add(optionsBox, 0, 0, 2, 1);
    layoutBuilder.add(askOnPopup.getComponent(), 3, 2);

    layoutBuilder.add(confirmClose.getComponent(), 5, 0, 1, 3);
    return layoutBuilder.build();
  }

  public String getTitle() {
    return Texts.getOpenProjectTitle();
  }

  public void saveOptions(UserSettings2 settings) {
    GeneralSettings adapter = settings.getUiSettings();
    // The value from getSelection is stored as the new-window flag, the same flag that loadOptions
    // passes to setSelection.
    adapter.setOpenProjectInNewWindow(optionsBox.getSelection());
    adapter.setOpenProjectAskDirectoryShortcut(askOnPopup.isSelected());
    adapter.setAskForClose(confirmClose.isSelected());
  }

  public void loadOptions(UserSettings2 settings) {
    GeneralSettings adapter = settings.getUiSettings();
    optionsBox.setSelection(adapter.isOpenProjectInNewWindow());
    askOnPopup.setSelected(adapter.isOpenProjectAskDirectoryShortcut());
    confirmClose.setSelected(adapter.isAskForClose());
  }
}
