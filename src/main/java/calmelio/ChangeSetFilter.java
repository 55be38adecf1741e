package calmelio;

import javax.swing.JButton;
import javax.swing.JCheckBox;

/**
 * Confirmation dialog of reverting local changes. It picks the operation for each node: an
 * update that replaces the node's changed files with clean copies from the repository. The user
 * can choose not to be asked again.
 */
final class ChangeSetFilter extends MessageDialogRequest {
  private final JCheckBox skipCheck = new JCheckBox("Do not ask again");
  /** The statuses of local changes; only files with these are reverted. */
  private final RevisionMap changedFiles = new FilterContext().changedFilter();

  ChangeSetFilter() {
    super(DialogTypes.WARNING, RevertStrings.getRevertDialogTitle(), RevertStrings.getRevertDescription(),
        RevertStrings.getLostChangesWarning());
    initialize();
  }

  protected JButton createButtons(ButtonCustomizer customizer, ComponentRegistry registry) {
    registry.register(skipCheck);
    customizer.add(skipCheck, ButtonPosition.LEADING);
    // Revert closes with result 2, Cancel with 1; isSkipped checks for 2.
    JButton revertButton = createButton(RevertStrings.getRevertButton(), 2, ButtonPosition.FIRST, customizer, registry);
    // Cancel is not passed to the registry.
    createButton(Localizer.getCancelText(), 1, ButtonPosition.SECOND, customizer, null);
    return revertButton;
  }

  /** True once the user confirmed with "Do not ask again" selected. */
  public boolean isSkipped() {
    // The checkbox counts only when the user reverted; cancelling with it ticked is not
    // remembered.
    return getResult() == 2 && skipCheck.isSelected();
  }

  /**
   * The update that replaces the changed files of the node with clean copies.
   */
  public CvsOperation getOption(ResourceItem node) {
    // Only the node's files whose status is among the changed ones are updated.
    UpdateCommand2 update = UpdateCommand2.of(node.getFilteredFiles(changedFiles), false);
    // Clean copies replace the files instead of keeping their local changes.
    update.setCleanCopy(true);
    return update;
  }
}
