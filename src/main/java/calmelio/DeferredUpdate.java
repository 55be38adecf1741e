package calmelio;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * An action implementation for a deferred update operation.
 */
class DeferredUpdate implements ActionRequest {
    /**
     * The lists and references are stored as given, without copies.
     */
    final List items;
    final UpdateTarget target;
    final ItemResolver resolver;

    /**
     * Creates a new deferred update request.
     * 
     * @param resolver the repository ref resolver
     * @param items the marked objects
     * @param target the target object
     */
    DeferredUpdate(ItemResolver resolver, List items, UpdateTarget target) {
        this.resolver = resolver;
        this.items = items;
        this.target = target;
    }

    public void execute(Event evt, CancelFlag cancelFlag) {
        // The items are resolved on the calling thread, and only the result is passed to the event
        // dispatch thread.
        Set refs = resolver.resolve((Collection)items);
        EdtUtil.run(new SetUpdateTask(this, refs));
    }
}
