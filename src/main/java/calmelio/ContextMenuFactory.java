package calmelio;

import javax.swing.JPopupMenu;

class ContextMenuFactory implements PopupMenuFactory {
    final SearchField searchField;

    ContextMenuFactory(SearchField tb) {
        searchField = tb;
    }

    /**
     * Builds a new menu on each call: Undo, then Cut, Copy and Paste, then Select All, with
     * separators between the groups.
     */
    public JPopupMenu createPopupMenu() {
        final MenuBuilder builder = new MenuBuilder("context", false);
        // Every item acts on the search field's own text component.
        builder.addItem(TextEditAction.createUndoAction(SearchField.getTextField(searchField)));
        builder.markSeparatorPoint();
        builder.addItem(TextEditAction.createCutAction(SearchField.getTextField(searchField)));
        builder.addItem(TextEditAction.createCopyAction(SearchField.getTextField(searchField)));
        builder.addItem(TextEditAction.createPasteAction(SearchField.getTextField(searchField)));
        builder.markSeparatorPoint();
        builder.addItem(TextEditAction.createSelectAllAction(SearchField.getTextField(searchField)));
        return builder.buildMenu().getPopupMenu();
    }
}
