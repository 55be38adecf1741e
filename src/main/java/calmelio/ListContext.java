package calmelio;

/**
 * The context a {@link NodeListModel} is created for.
 */
public interface ListContext {
}
