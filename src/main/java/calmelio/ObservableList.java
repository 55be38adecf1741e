/*
 * List backed by an ArrayList that reports changes through a ChangeBatch. The three single-element
 * mutators (add at an index, remove at an index, set) change the backing list and then call
 * fireChanged. Every bulk operation inherited from AbstractList is bracketed by batch.begin and
 * batch.end, with end in a finally, so the bracket closes even when the operation throws. The
 * batch reaches back into the list through the static notifyListener and getListeners hooks.
 */
package calmelio;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List with observable capabilities.
 */
public class ObservableList
        extends AbstractList {


    /**
     * An ArrayList, so the same listener can be added twice; removeListener drops one occurrence
     * per call.
     */
    private final Collection listeners
            = new ArrayList();
    private final List backing;

    /**
     * Only stored and returned here; it is not among the listeners that get notified.
     */
    private ListObserver owner;
    /**
     * Field initializers run before the constructor body, so the batch already exists when the
     * constructor calls addAll.
     */
    private final ChangeBatch batch
            = new OwnerUpdateTask(this);

    public ObservableList() {
        this(null, 0, null);
    }

    public ObservableList(final ListObserver aOwner) {
        this(aOwner, 0, null);
    }

    public ObservableList(final Collection aContent) {
        this(null, 0, aContent);
    }

    private ObservableList(
            final ListObserver aOwner,
            int aInitialCapacity,
            final Collection aInitialContent) {
        owner = aOwner;

        // The capacity is the larger of the requested value and the content size; 10 initial
        // elements give ArrayList(10).
        if (aInitialContent != null) {
            aInitialCapacity = Math.max(aInitialCapacity, aInitialContent.size());
        }
        backing = createBacking(aInitialCapacity);
        if (aInitialContent != null) {
            // Initial content goes through the bracketed addAll, so it fires change notifications
            // like any other addition.
            addAll(aInitialContent);
        }
    }

    private List createBacking(final int aInitialCapacity) {
        // Zero or a negative value falls back to the default ArrayList capacity.
        return aInitialCapacity <= 0
                ? new ArrayList() : new ArrayList(aInitialCapacity);
    }


    /**
     * Every single-element change fires exactly once, after the backing list has been modified.
     */
    public void add(int index, Object element) {
        backing.add(index, element);
        fireChanged();
    }

    /**
     * AbstractList routes this call to add(size(), aObject), so it fires through the override
     * above. Marking it final keeps subclasses from changing that route.
     */
    public final boolean add(Object aObject) {
        return super.add(aObject);
    }

    public Object remove(int aIndex) {
        final Object result = backing.remove(aIndex);
        fireChanged();
        return result;
    }

    /**
     * The inherited version removes through the list iterator, which calls remove(int), so exactly
     * one fire happens per removed element.
     */
    public final boolean remove(Object aObject) {
        return super.remove(aObject);
    }

    public Object get(int index) {
        return backing.get(index);
    }

    public Object set(int index, Object element) {
        final Object result = backing.set(index, element);
        fireChanged();
        return result;
    }

    public int size() {
        return backing.size();
    }

    /**
     * AbstractCollection.addAll calls add for each element, so each element fires once, inside the
     * bracket. An empty collection returns false without firing, but begin and end still run.
     */
    public boolean addAll(Collection aCollection) {
        batch.begin();
        try {
            return super.addAll(aCollection);
        }
        finally {
            batch.end();
        }
    }

    public boolean addAll(int aIndex, Collection aCollection) {
        batch.begin();
        try {
            return super.addAll(aIndex, aCollection);
        }
        finally {
            batch.end();
        }
    }

    /**
     * Removal goes through the iterator and into remove(int), firing once per removed element.
     */
    public boolean removeAll(Collection aCollection) {
        batch.begin();
        try {
            return super.removeAll(aCollection);
        }
        finally {
            batch.end();
        }
    }

    /**
     * AbstractList.clear calls removeRange(0, size()), so clearing the list is bracketed too.
     */
    protected void removeRange(int aFromIndex, int aToIndex) {
        batch.begin();
        try {
            super.removeRange(aFromIndex, aToIndex);
        }
        finally {
            batch.end();
        }
    }

    public boolean retainAll(Collection aCollection) {
        batch.begin();
        try {
            return super.retainAll(aCollection);
        }
        finally {
            batch.end();
        }
    }


    public ListObserver getOwner() {
        return owner;
    }

    public final void addListener(final ListObserver aListener) {
        Checks.requireNonNull(aListener);

        listeners.add(aListener);
    }

    public final void removeListener(final ListObserver aListener) {
        Checks.requireNonNull(aListener);

        listeners.remove(aListener);
    }

    public final ChangeBatch getBatch() {
        return batch;
    }


    /**
     * Should be triggered when the underlying data model changes.
     */
    public final void fireChanged() {
        // Notification goes through the batch rather than straight to the listeners.
        batch.fire();
    }

    private void notifyOne(final ListObserver aListener) {
        // A null listener is skipped.
        if (aListener == null) {
            return;
        }
        // A listener's exception is logged and not rethrown, so it never reaches the code that
        // changed the list.
        try {
            aListener.changed();
        }
        catch (final Exception aError) {
            Checks.logException(aError);
        }
    }

    static void notifyListener(
            final ObservableList aList,
            final ListObserver aListener) {
        aList.notifyOne(aListener);
    }

    /**
     * Returns the live listener collection, not a copy.
     */
    static Collection getListeners(final ObservableList aList) {
        return aList.listeners;
    }

}
