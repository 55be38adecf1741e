/*
 * Tracks a revision range for a path. earliest and latest are the reported bounds and may be null.
 * lowest and highest are the known ends and are never null after construction.
 */
package calmelio;

final class RevisionRange extends RevisionRangeBase {
    private String earliest;
    private String lowest;
    private String highest;
    private String latest;
    private boolean changed;

    public RevisionRange(RepositoryPath path, String revision, String newRevision, boolean changed) {
        super(path);
        // At least one revision is required, and the setters then fill the missing end. With
        // revision "1.2" and newRevision null, both lowest and highest become "1.2".
        Checks.check(revision != null || newRevision != null);
        this.lowest = newRevision;
        this.highest = revision;
        setEarliest(revision);
        setLatest(newRevision);
        Checks.requireNonNull(lowest);
        Checks.requireNonNull(highest);
        this.changed = changed;
    }

    public String getEarliest() {
        return earliest;
    }

    public String getLatest() {
        return latest;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean hasRange() {
        return earliest != null || latest != null;
    }

    public boolean isBounded() {
        return earliest != null && latest != null;
    }

    public void update(String earliest, String latest, boolean changed) {
        // Once changed is true it stays true.
        this.changed |= changed;
        if (latest != null) {
            // Example: with known ends 1.3 and 1.5, update("1.6", "1.8", false) finds 1.8 above
            // 1.5, sets latest and highest to 1.8, and then the earliest checks match nothing.
            if (VersionNames.compareVersions(latest, lowest) <= 0) {
                setEarliest(earliest);
            } else if (VersionNames.compareVersions(latest, highest) > 0) {
                setLatest(latest);
            }
        }

        if (earliest != null) {
            if (VersionNames.compareVersions(earliest, highest) >= 0) {
                setLatest(latest);
            } else if (VersionNames.compareVersions(earliest, lowest) < 0) {
                setEarliest(earliest);
            }
        }
    }

    /**
     * A null clears the reported bound but leaves the known end as it was; setLatest follows the
     * same rule.
     */
    private void setEarliest(String earliest) {
        this.earliest = earliest;
        if (earliest != null)
            this.lowest = earliest;
    }

    private void setLatest(String latest) {
        this.latest = latest;
        if (latest != null)
            this.highest = latest;
    }
}
