package calmelio;

import javax.swing.JComponent;

/**
 * Dialog panel of Add Tag (tag name, create a branch, move an existing tag) and of Remove Tag
 * (tag name, whether it is a branch tag).
 */
final class TagPanel extends DialogPanel {
  private final boolean remove;
  private final PanelComponent tagField;
  private final CheckOption branchOption;
  private final CheckOption moveOption;

  public TagPanel(DialogDisplayer dialogDisplayer, boolean remove) {
    super(new DialogOwner(dialogDisplayer));
    this.remove = remove;
    // Remove Tag also lists branches, to go with its "Branch tag" option; Add Tag lists tags only.
    tagField = new PanelComponent("", remove ? BranchFilterMode.BRANCHES_AND_TAGS : BranchFilterMode.TAGS_ONLY,
        dialogDisplayer);
    branchOption = new CheckOption(remove ? "Branch tag" : "Create branch");
    moveOption = new CheckOption("Move existing tag");
    setTitle(remove ? "Remove Tag" : "Add Tag");
    initComponents();
  }

  protected JComponent createComponent() {
    // Rows 0, 2 and 4 hold content, with gap rows between them; the last row and the column at
    // index 2 take any extra space.
    final GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.addRow();
    builder.addGapRow();
    builder.addRow();
    builder.addGapRow();
    builder.addRow();
    builder.addFillRow();
    builder.addColumn();
    builder.addGapColumn();
    builder.addFillColumn();

    builder.add(FormLabel.create("Tag", tagField), 0, 0);
    builder.add(tagField.getComponent(), 0, 2);
    // The check boxes start at column 0 and span all three columns, so they line up under the
    // label and the field.
    builder.add(branchOption.getComponent(), 2, 0, 1, 3);
    if (!remove) {
      // Only Add Tag has the move option; row 4 stays empty for Remove Tag.
      builder.add(moveOption.getComponent(), 4, 0, 1, 3);
    }
    return builder.build();
  }

  protected void checkInput() throws PrefsException {
    tagField.checkInput();
  }

  public void applyFrom(DiffRequest request, ActionContext2 context) {
    tagField.initialize(request, context);
  }

  public String getTag() {
    return tagField.getText();
  }

  /** Add Tag: create a branch (-b). Remove Tag: the tag is a branch tag (-B). */
  public boolean isBranch() {
    return branchOption.isSelected();
  }

  /** Add Tag: move the tag if the files have it already (-F). */
  public boolean isMove() {
    // Remove Tag never reports a move, whatever state the check box holds.
    return !remove && moveOption.isSelected();
  }
}
