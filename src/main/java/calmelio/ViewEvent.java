package calmelio;

/**
 * A change in a view that its {@link ViewAction}s are told of.
 */
public interface ViewEvent {
}
