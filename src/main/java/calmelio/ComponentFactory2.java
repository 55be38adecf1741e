package calmelio;

/**
 * Creates an object on request (for example on the event dispatch thread).
 */
public interface ComponentFactory2 {

	Object get();
}
