package calmelio;

/**
 * Marks an object whose state is kept from one session to the next.
 */
public interface Persistable {
}
