package calmelio;

/**
 * A value kept in the preferences in a form of its own (not a plain number, flag or text).
 */
public interface StoredValue {
}
