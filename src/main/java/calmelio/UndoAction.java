package calmelio;

/**
 * Undoes the last edit of an {@link UndoRedoTracker}.
 */
final class UndoAction extends MenuAction {
    private final UndoRedoTracker tracker;

    /**
     * The tracker is not checked; a null tracker fails only when the action is performed.
     */
    UndoAction(UndoRedoTracker tracker) {
        super("Undo");
        this.tracker = tracker;
    }

    public void perform() {
        tracker.undo();
    }
}
