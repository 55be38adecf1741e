package calmelio;

/** Accepts only files with the status {@link FileStatus2#removed}.
 */
class ChangeTypeFilter implements RevisionMap {
    final StatusView owner;


    ChangeTypeFilter(final StatusView owner2) {
        this.owner = owner2;
    }

    /**
     * Accepts only removed; every other status, null included, is rejected.
     */
    public boolean accepts(final FileStatus2 type) {
        return type == FileStatus2.removed;
    }
}
