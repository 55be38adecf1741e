package calmelio;

/**
 * An action to load data sources.
 */
final class DataLoadTask
        extends MenuAction {
    /**
     * The data source to load.
     */
    private final DataSource source;

    /**
     * Constructs a new task.
     *
     * @param source the source to load
     */
    public DataLoadTask(DataSource source) {
        // Checked before use because getName is called on it below.
        Checks.requireNonNull(source);
        this.source = source;
        setTitle(Localizer.getLoadingTitle());
        // The task can be cancelled, and load receives the task's own progress object.
        setCancellable(true);
        setDetail(source.getName());
    }

    /**
     * Loads the data source.
     */
    public void perform() {
        source.load(getProgress());
    }

    private String title;
    private String detail;
    private boolean cancellable;

    private void setTitle(String title) {
        this.title = title;
    }

    private void setDetail(String detail) {
        this.detail = detail;
    }

    private void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    /**
     * A new progress dialog for one run; it closes when the progress reaches 1.0.
     */
    private MonitorProgress getProgress() {
        return new MonitorProgress(title, detail, cancellable);
    }
}
