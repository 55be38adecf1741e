package calmelio;

/**
 * Something {@link DataLoadTask} loads.
 */
interface DataSource {

  /** The name shown while loading. */
  String getName();

  /** Loads the data, reporting to the progress and stopping early if it is cancelled. */
  void load(MonitorProgress progress);
}
