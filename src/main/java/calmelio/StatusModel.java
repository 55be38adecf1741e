package calmelio;

/**
 * The status that a status page describes in its text.
 */
public interface StatusModel {
}
