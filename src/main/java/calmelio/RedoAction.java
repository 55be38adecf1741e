package calmelio;

/**
 * Redoes the last undone edit of an {@link UndoRedoTracker}.
 */
final class RedoAction extends MenuAction {
    private final UndoRedoTracker tracker;

    RedoAction(UndoRedoTracker tracker) {
        super("Redo");
        this.tracker = tracker;
    }

    public void perform() {
        tracker.redo();
    }
}
