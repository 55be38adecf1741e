/*
 * Status with a title and description, built up one revision at a time through combine. Null means
 * no revision has been seen yet.
 */
package calmelio;

/**
 * Update status of a working copy, combined from revision states.
 */
public final class UpdateStatus implements Described {

    private static final UpdateStatus UP_TO_DATE = new UpdateStatus("Latest",
            "Your working copy seems to be up-to-date.");
    private static final UpdateStatus NEEDS_UPDATE = new UpdateStatus("Needs Update",
            "You should perform an Modify|Update to get changes from the repository.");
    public static final UpdateStatus NEEDS_REFRESH = new UpdateStatus("Needs Refresh",
            "The cached repository information is outdated. Please perform a Query|Refresh Remote State.");

    private final String title;
    private final String description;

    public static UpdateStatus combine(final UpdateStatus current, final RevisionId version) {
        // A null current status counts as up to date.
        final UpdateStatus currentStatus = current == null ? UP_TO_DATE : current;
        // NEEDS_CHECKOUT or NEEDS_PATCH gives NEEDS_UPDATE, STALE gives NEEDS_REFRESH, and any
        // other revision keeps the current status. There is no ranking: a current NEEDS_REFRESH
        // combined with NEEDS_PATCH becomes NEEDS_UPDATE.
        final UpdateStatus newStatus = version == RevisionId.NEEDS_CHECKOUT
                || version == RevisionId.NEEDS_PATCH ? NEEDS_UPDATE
                : (version == RevisionId.STALE ? NEEDS_REFRESH : currentStatus);
        return newStatus;
    }

    private UpdateStatus(final String title, final String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
