package calmelio;

/**
 * An item shown as a node of the project tree; a {@link NodeLabeler} derives its label.
 */
public interface NodeItem {
}
