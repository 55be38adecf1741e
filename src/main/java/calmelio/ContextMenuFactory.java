/*
 * Builds the search field's context menu: undo, then cut, copy and paste, then select all, each
 * acting on the field's text field.
 */
package calmelio;

import javax.swing.JPopupMenu;

class ContextMenuFactory implements PopupMenuFactory {
    final SearchField searchField;

    ContextMenuFactory(SearchField tb) {
        searchField = tb;
    }

    public JPopupMenu createPopupMenu() {
        final MenuBuilder builder = new MenuBuilder("context", false);
        builder.addItem(TextEditAction.undo(SearchField.getTextField(searchField)));
        // Separator points split the items into three groups.
        builder.markSeparatorPoint();
        builder.addItem(TextEditAction.cut(SearchField.getTextField(searchField)));
        builder.addItem(TextEditAction.copy(SearchField.getTextField(searchField)));
        builder.addItem(TextEditAction.paste(SearchField.getTextField(searchField)));
        builder.markSeparatorPoint();
        builder.addItem(TextEditAction.selectAll(SearchField.getTextField(searchField)));
        // The builder's popup wrapper is unwrapped to the plain JPopupMenu.
        return builder.getPopupMenu().getPopupMenu();
    }
}
