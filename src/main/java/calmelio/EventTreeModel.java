/*
 * Keeps TreeModelListeners in an EventListenerList and fires the standard tree events to them;
 * subclasses supply the tree data and call the fire methods after changing it. Every public method
 * asserts that it runs on the Swing event thread, so registration and notification both happen on
 * that one thread. fireStructureChanged sends a nodes-changed event before the structure-changed
 * event, and valueForPathChanged only reports a change at the path without storing the new value.
 */
package calmelio;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Base class for {@link TreeModel} implementations that need to
 * fire update events.
 */
public abstract class EventTreeModel implements TreeModel {
    /**
     * Stores class and listener pairs flattened into one array; only TreeModelListener entries are
     * ever added here.
     */
    private final EventListenerList listeners = new EventListenerList();

    /** API for derived classes **/
    protected EventTreeModel() {
    }

    /**
     * Fires a nodes inserted event.
     */
    public void fireNodesInserted(final TreeModelEvent event) {
        EdtUtil.assertEventThread();
        final Object[] listeners = this.listeners.getListenerList();
        //noinspection AssignmentToForLoopParameter
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == TreeModelListener.class) {
                //noinspection CastToConcreteClass
                ((TreeModelListener) listeners[i + 1]).treeNodesInserted(
                        event);
            }
        }
    }

    /**
     * Fires a nodes changed event.
     */
    public void fireNodeChanged(final TreeModelEvent event) {
        EdtUtil.assertEventThread();
        notifyNodesChanged(event);
    }

    /**
     * Fires a nodes removed event.
     */
    public void fireNodesRemoved(final TreeModelEvent event) {
        EdtUtil.assertEventThread();
        final Object[] listeners = this.listeners.getListenerList();
        //noinspection AssignmentToForLoopParameter
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == TreeModelListener.class) {
                //noinspection CastToConcreteClass
                ((TreeModelListener) listeners[i + 1]).treeNodesRemoved(
                        event);
            }
        }
    }

    /**
     * Fires a nodes changed event followed by a structure changed event.
     */
    public void fireStructureChanged(final TreePath treePath) {
        EdtUtil.assertEventThread();
        // One event object serves both notifications, so listeners see the same source and path in
        // each.
        final TreeModelEvent event = new TreeModelEvent(this, treePath);
        notifyNodesChanged(event);
        final Object[] listeners = this.listeners.getListenerList();
        //noinspection AssignmentToForLoopParameter
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == TreeModelListener.class) {
                //noinspection CastToConcreteClass
                ((TreeModelListener) listeners[i + 1]).treeStructureChanged(
                        event);
            }
        }
    }

    public void addTreeModelListener(final TreeModelListener l) {
        EdtUtil.assertEventThread();
        // Registration is confined to the event thread, like firing, so the list is never changed
        // during a notification from another thread.
        listeners.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(final TreeModelListener l) {
        EdtUtil.assertEventThread();
        listeners.remove(TreeModelListener.class, l);
    }

    public void valueForPathChanged(final TreePath path, final Object newValue) {
        EdtUtil.assertEventThread();
        fireNodeChanged(new TreeModelEvent(this, path));
    }

    /**
     * Notify all listeners of a nodes changed event.
     */
    private void notifyNodesChanged(final TreeModelEvent event) {
        final Object[] listeners = this.listeners.getListenerList();
        //noinspection AssignmentToForLoopParameter
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == TreeModelListener.class) {
                //noinspection CastToConcreteClass
                ((TreeModelListener) listeners[i + 1]).treeNodesChanged(
                        event);
            }
        }
    }
}
