/*
 * Menu action that shows the search field's popup menu at the field's search box.
 */
package calmelio;

class ApplyAction extends MenuAction {
    final SearchField searchField;
    ApplyAction(SearchField tb) {
        searchField = tb;
    }

    public void perform() {
        PopupSupport.show(SearchField.getSearchBox(searchField), SearchField.getPopupMenu(searchField));
    }
}
