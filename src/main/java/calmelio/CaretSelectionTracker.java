/*
 * Keeps one item and one of its change ranges selected in a two-pane diff view and in step with
 * the caret. It listens to caret moves in both text panes. caretUpdate, select and setSelection
 * all reach updateSelection, which stores the item and its range list, calls the subclass's
 * applyItem and then each SelectionListener. The updating flag blocks re-entry while those
 * callbacks run, so caret events they cause are ignored. syncView then moves the view's selection
 * to the chosen range's lines on the active side.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public abstract class CaretSelectionTracker implements CaretListener {

    private final List listeners = new ArrayList();
    private final DiffView host;
    /**
     * current is the selected item and currentList is itemsOf(current), both set only in
     * updateSelection; currentList is null when no item is selected.
     */
    private Object current;
    private List currentList;
    private boolean updating;

    public abstract List getItems();

    public abstract boolean isCurrent(Object item);

    protected abstract List itemsOf(Object item);

    protected abstract void applyItem(Object item, ChangeRange revision);

    protected CaretSelectionTracker(final DiffView view) {
        host = (DiffView) Checks.requireNonNull(view);
        // Both panes report to this tracker, so a caret move on either side updates the selection.
        view.getLeftPane().getTextPane().addCaretListener(this);
        view.getRightPane().getTextPane().addCaretListener(this);
    }

    public final void caretUpdate(final CaretEvent event) {
        // Caret moves change nothing while no item is selected.
        if (current == null) {
            return;
        }
        final RevisionRange2 selected = getSelectionState();
        // Keeps the item and switches to the first range under the caret; unlike setSelection it
        // does not call syncView, so the view is not moved in answer to the caret.
        updateSelection(current, selected.getFirstRevision());
    }

    public final Object getCurrent() {
        return current;
    }

    public final RevisionRange2 getSelectionState() {
        if (currentList == null) {
            return new RevisionRange2(null, null, null);
        }
        DiffViewport current = host.getCurrentPane();
        if (current == null) {
            current = host.getLeftPane();
        }
        final boolean leftSelected = current == host.getLeftPane();
        final CaretLine lineProvider = current.getCaretLine();
        if (lineProvider == null) {
            return new RevisionRange2(null, null, null);
        }
        ChangeRange start = null;
        ChangeRange end = null;
        final List inside = new ArrayList();
        final int line = lineProvider.getLineIndex();
        for (final Iterator it = currentList.iterator(); it.hasNext();) {
            final ChangeRange rev = (ChangeRange) it.next();

            final int revisionStart = leftSelected ? rev.getStartA() : rev.getStartB();
            final int revisionEnd = leftSelected ? rev.getEndA() : rev.getEndB();
            // Start and end are compared through min and max because either may be the larger.
            if (line < Math.min(revisionStart, revisionEnd)) { // the line is before current change -> behind list of changes inside
                return new RevisionRange2(start, inside, rev);
            }
            if (line >= Math.min(revisionStart, revisionEnd) && line <= Math.max(revisionStart, revisionEnd)) {
                inside.add(rev);
            } else { // change lies before the line
                start = rev;
            }
        }
        if (currentList.isEmpty() && currentList.size() > 0) {
            start = (ChangeRange) currentList.get(currentList.size() - 1);
        }
        return new RevisionRange2(start, inside, end);
    }

    public final void setSelection(final Object item, final ChangeRange revision) {
        updateSelection(item, revision);
        // An explicit selection always moves the view to the range, even when the caret is
        // elsewhere.
        syncView(host, revision);
    }

    public final void addListener(final SelectionListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns early if the item is unchanged and the given range is already under the caret, or no
     * range was given. When changeViewSelection is false, the range under the caret wins over the
     * argument. Either way, a range not in the item's list is replaced by its first range, and an
     * item without ranges gets none.
     */
    protected final void select(final Object item, final ChangeRange revision, final boolean changeViewSelection) {
        if (updating) {
            return;
        }
        // initialize with state from caret
        final RevisionRange2 caretState = getSelectionState();
        if (item == current && (revision == null || caretState.getRevisions().contains(revision))) {
            return;
        }
        ChangeRange currentRevision = revision;
        // without a view change, use the revision at the caret
        if (!changeViewSelection) {
            currentRevision = caretState.getFirstRevision();
        }
        if (item == null) {
            currentRevision = null;
        } else {
            final List revisions = itemsOf(item);
            if (revisions == null || revisions.isEmpty()) {
                currentRevision = null;
            } else {
                if (!revisions.contains(currentRevision)) {
                    currentRevision = (ChangeRange) revisions.get(0);
                }
            }
        }
        // Updating only when the item differs or the chosen range is not under the caret keeps a
        // caret already on the range from being moved.
        if (current != item || !caretState.getRevisions().contains(currentRevision)) {
            updateSelection(item, currentRevision);
            syncView(host, currentRevision);
        }
    }

    private void updateSelection(final Object item, final ChangeRange revision) {
        if (updating) {
            return;
        }
        current = item;
        currentList = item != null ? itemsOf(item) : null;
        ChangeRange currentRevision = revision;
        if (currentList == null) {
            currentRevision = null;
        } else {
            // A range not in the list by identity is swapped for one with the same lines, or null
            // when none matches.
            if (currentRevision != null && !(currentList.contains(currentRevision))) {
                currentRevision = findMatch(currentList, currentRevision);
            }
        }
        // Set before the callbacks and reset in finally, so a listener that throws does not leave
        // the tracker blocked for good.
        updating = true;
        try {
            applyItem(item, currentRevision);
            final Iterator it = listeners.iterator();
            while (it.hasNext()) {
                final SelectionListener listener = (SelectionListener) it.next();
                listener.selectionChanged();
            }
        } finally {
            updating = false;
        }
    }

    private static ChangeRange findMatch(final List revisions, final ChangeRange revision) {
        for (final Iterator it = revisions.iterator(); it.hasNext();) {
            final ChangeRange rev = (ChangeRange) it.next();
            if (ChangeRange.isSameRange(revision, rev)) {
                return rev;
            }
        }
        return null;
    }

    private static void syncView(final DiffView host, final ChangeRange revision) {
        if (revision == null) {
            return;
        }
        // With no active pane the left side is used, matching getSelectionState.
        final boolean leftSelected = host.getCurrentPane() == host.getRightPane() ? false : true;
        final DiffPanelModel selectedDocuments = host.getSelected();
        if (selectedDocuments == null) {
            return;
        }
        final TextPanel panel = leftSelected ? selectedDocuments.getLeftPanel() : selectedDocuments.getRightPanel();
        final LineRange range = findRange(panel, leftSelected ? revision.getStartA() : revision.getStartB(), leftSelected ? revision.getEndA() : revision.getEndB());
        if (range != null) {
            host.onSelectionChanged(panel, range);
        }
    }

    private static LineRange findRange(final TextPanel panel, final int lineA, final int lineB) {
        final LineRootElement element = panel.getLineRoot();
        final int max = element.lineCount();
        if (max == 0) {
            return null;
        }
        final TextLine startA = (TextLine) element.getLine(Math.max(0, Math.min(max - 1, Math.min(lineA, lineB))));
        final TextLine endB = (TextLine) element.getLine(Math.max(0, Math.min(max - 1, Math.max(lineA, lineB))));
        return new LineRange(startA, endB);
    }
}
