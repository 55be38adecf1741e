/*
 * Persisted list of recently used repository paths, saved and loaded under the key
 * "repositoryPaths".
 */
package calmelio;

import java.util.List;

/**
 * Stores the recent repository paths.
 */
public final class RepositoryPreferences implements Content {

    private final PreferenceStore store = new PreferenceStore();

    public List getPaths() {
        return store.getValues();
    }

    public void addRecentPath(String path) {
        // The limit of 5 is passed to the store with every added path.
        store.addRecent(path, 5);
    }

    // ---------------------------------------------------------------------------------------------------
    // Persistence
    // ---------------------------------------------------------------------------------------------------
    public void writeTo(XmlWriter writer) throws XmlParseException {
        // writeTo and readFrom use the same key; if the two differ, saved paths are not found on
        // load.
        store.save("repositoryPaths", writer);
    }

    public void readFrom(XmlReader reader) throws XmlParseException {
        store.load("repositoryPaths", reader);
    }


}
