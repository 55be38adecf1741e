/*
 * Reads an ObservableList's size and its items by index, delegating straight to the list.
 */
package calmelio;

public class ItemAccessor implements ItemSource {
    public int size(ObservableList list) {
        return list.size();
    }

    public Object getItem(ObservableList list, int i) throws ItemException {
        return list.get(i);
    }
}
