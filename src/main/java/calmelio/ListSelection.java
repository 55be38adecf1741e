package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Selection model backed by a list that notifies every registered listener, in registration order,
 * when setItems changes the contents.
 */
final class ListSelection implements SelectionModel {
  
  private final Collection listeners;
  private final List items;

  public ListSelection() {
    listeners = new ArrayList();
    items = new ArrayList();
  }

  public Object getSingleItem() {
    // Null when nothing or more than one item is selected.
    return items.size() == 1 ? items.get( 0 ) : null;
  }

  public List getSelectedItems() {
    // The read-only view still reflects later setItems calls.
    return Collections.unmodifiableList( items );
  }
  
  public void setItems( List list ) {
    // A list equal to the current items changes nothing and fires no event; otherwise its elements
    // are copied into items, so later changes to the passed list do not affect the selection.
    if( !CompareUtil.areEqual( items, list ) ) {
      items.clear();
      items.addAll( list );
      notifyListeners();
    }
  }
  
  public void addListener( SelectionListener listener ) {
    Checks.requireNonNull( listener );
    listeners.add( listener );
  }

  private void notifyListeners() {
    Iterator iter = listeners.iterator();
    while( iter.hasNext() ) {
      ( ( SelectionListener )iter.next() ).selectionChanged();
    }
  }

}
