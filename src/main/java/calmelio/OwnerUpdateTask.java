package calmelio;

import java.util.Collection;

class OwnerUpdateTask extends ChangeTask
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
        // The main listener is notified first, then each registered listener in turn.
        ObservableList.notifyListener(owner, owner.getMainListener());
        for (PluralChangeListener pluralChangeListener : (Collection<PluralChangeListener>)ObservableList.getListeners(owner)) {
            ObservableList.notifyListener(owner, pluralChangeListener);
        }
    }
}
