package calmelio;

/**
 * Provides the content shown by a view; subtypes tell in which form.
 */
public interface ContentProvider {
}
