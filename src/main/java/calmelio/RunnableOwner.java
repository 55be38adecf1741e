package calmelio;

/**
 * The owner of a scheduled request; it tells the request whether it was cancelled.
 */
public interface RunnableOwner extends CancelFlag {
}
