package calmelio;

/**
 * A document window that shows the differences between two sources. If it is editable, the
 * edited side can be saved.
 */
final class DiffTask extends DocumentWindow {
  /**
   * Opens a new diff window for the two sources on the event thread.
   *
   * @param leftTitle the left source
   * @param rightTitle the right source
   * @param tabTitle the title to use for the window
   * @param actions the context used for opening the windows
   * @param editable true to allow editing and saving the compared file
   */
  public static void launch(DiffSource leftTitle, DiffSource rightTitle, String tabTitle, ActionContext2 actions, boolean editable) {
    // get the UI settings
    UserSettings2 ui = actions.getSettings();
    // Building the launcher reads the settings here on the calling thread; only the window
    // creation is deferred to the event thread.
    EdtUtil.run(new DiffTaskLauncher(actions, tabTitle, leftTitle, rightTitle, ui, editable));
  }

  private final SaveAction diffView;

  private DialogDisplayer owner;

  private DiffTask(String tabTitle, DiffSource leftTitle, DiffSource rightTitle, ActionContext2 oiContext, CompareSettings compareSettings, boolean editable) {
    super(leftTitle, rightTitle, CompareMessages.getCompareTitle(tabTitle), tabTitle + " - ", compareSettings, oiContext);

    this.owner = oiContext.getDialogDisplayer();

    // Without the editable flag there is no save action, so isDone and getDiffView see null and
    // nothing can be saved.
    diffView = editable ? new SaveAction(this, getDisplayer()) : null;
  }

  protected boolean isReady() {
    // A read-only window may always close; an editable one closes only when the save action agrees
    // to discard or save pending edits.
    return diffView == null || diffView.confirmDiscard();
  }

  protected MenuAction createMenuAction() {
    return diffView;
  }

  /**
   * @see DocumentWindow#load(DiffSource, DiffSource)
   */
  protected void load(DiffSource left, DiffSource right) {
    // The first comparison uses the dialog displayer as owner; later ones fall back to the
    // document.
    DiffSelections selections = DiffSelections.create(left.getLeftData(), right.getLeftData(), left.getRightData(), right.getRightData(), owner != null ? owner : getDisplayer());
    // the owner is only used for the first comparison
    owner = null;
    // At most one side may be editable, and only when it is backed by a file and there are
    // differences to show.
    boolean showLeft = left.getFile() != null && !selections.isEmpty();
    boolean showRight = right.getFile() != null && !selections.isEmpty();
    // Both sides being editable at once is treated as a broken precondition.
    Checks.check(!showLeft || !showRight);
    MergeView q = getView();
    // The view is filled before its panels' undo trackers are read below.
    applySettings(showLeft, showRight, selections, q);
    UndoRedoTracker undoTracker = null;
    TextBackend file = null;
    Options state = null;
    if (showLeft) {
      undoTracker = ((q.getLeftEditor().getUndoTracker()));
      file = left.getFile();
      state = left.getFileState();
    }
    else if (showRight) {
      undoTracker = ((q.getRightEditor().getUndoTracker()));
      file = right.getFile();
      state = right.getFileState();
    }
    // When neither side is editable, the save action is still reset with null tracker, file and
    // state, so an earlier document is not saved by mistake.
    if (diffView != null) {
      diffView.setDocument(undoTracker, file, state);
    }
  }

  DiffTask(String tabTitle, DiffSource leftTitle, DiffSource rightTitle, ActionContext2 oiContext, CompareSettings compareSettings, boolean editable, DiffTaskLauncher launcher) {
    this(tabTitle, leftTitle, rightTitle, oiContext, compareSettings, editable);
  }
}
