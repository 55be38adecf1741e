/*
 * When executed, notifies the list's owner first and then each listener from getListeners, in that
 * collection's order, through ObservableList.notifyListener.
 */
package calmelio;

import java.util.Collection;

class OwnerUpdateTask extends ChangeBatch
{
    final ObservableList owner;

    OwnerUpdateTask( ObservableList owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    protected void execute()
    {
        ObservableList.notifyListener(owner, owner.getOwner());
        for (ListObserver pluralChangeListener : (Collection<ListObserver>)ObservableList.getListeners(owner)) {
            ObservableList.notifyListener(owner, pluralChangeListener);
        }
    }
}
