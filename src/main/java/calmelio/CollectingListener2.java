package calmelio;

import java.util.Collection;

/**
 * Listener implementation which collects all results.
 */
final class CollectingListener2 {

    final Collection collected;

    /**
     * Creates a new collecting listener.
     *
     * @param collected  object to be used as a storage.
     */
    CollectingListener2(final Collection collected) {
        this.collected = collected;
    }

    /**
     * Only the path is stored; the entry and the local-existence flag are ignored. The caller's
     * collection is filled directly, not a copy.
     */
    public void accept(RepositoryPath input, CvsEntry entry,
                       boolean locallyExists) {
        this.collected.add(input);
    }
}
