package calmelio;

/**
 * A request that runs when its owner's {@link Dispatcher} dispatches it.
 */
public interface DispatchRequest extends Runnable {
}
