package calmelio;

import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Shows the entries of a results view as a list.
 */
final class ViewerPane extends JScrollPane {
    private final JList list = new JList();

    ViewerPane(ListTraversal search, ActionContext2 context, Target target, ExecContext execContext) {
        Checks.requireNonNull(search);
        Checks.requireNonNull(context);
        setViewportView(list);
    }

    void show(ViewDescriptor view) {
        // Replaces the list with the current names. Call again after the view's entries change.
        list.setListData(view.getNames().toArray());
    }
}
