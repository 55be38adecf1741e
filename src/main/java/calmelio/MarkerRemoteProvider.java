package calmelio;

import java.io.File;

/**
 * Stores the remote states read for a working copy as the markers of its files.
 */
final class MarkerRemoteProvider implements RemoteProvider {
    private final FileMarkers markers;
    private final File root;

    MarkerRemoteProvider(FileMarkers markers, File root) {
        this.markers = (FileMarkers) Checks.requireNonNull(markers);
        this.root = root;
    }

    public void storeState(CacheKey file, RevisionId state, String log) {
        // Without a root there is nothing to resolve the path against, so the state is dropped.
        if (root != null) {
            markers.setState(new File(root, file.getPath()), state);
        }
    }

    /**
     * Each state is passed to the markers in storeState, so nothing is held back here.
     */
    public void flush() {
    }
}
