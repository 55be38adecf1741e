package calmelio;

/**
 * The work on one entry of a {@link ListTraversal}.
 */
abstract class Work {

    /** Does the work; false when it failed. */
    abstract boolean run(Event event);

    /**
     * The work followed by writing the remote states the syncer has read.
     */
    static Work combine(final Work work, final StateSyncer syncer) {
        // The flush runs even when the work fails or throws, so the states read so far are still
        // written. An exception from flush replaces the work's result.
        return new Work() {
            boolean run(Event event) {
                try {
                    return work.run(event);
                } finally {
                    syncer.flush();
                }
            }
        };
    }
}
