/*
 * Menu action that empties the search text field and then moves focus back to the search field.
 */
package calmelio;

class ClearFieldAction extends MenuAction {
    final SearchField searchField;

    ClearFieldAction(SearchField tb) {
        searchField = tb;
    }

    public void perform() {
        SearchField.getTextField(searchField).setText(null);
        searchField.focus();
    }
}
