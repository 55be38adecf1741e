package calmelio;

/**
 * Receives the events of a running command (see {@link RepositoryContext#getEventSink()}).
 */
public interface EventSink {
}
