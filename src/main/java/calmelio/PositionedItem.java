package calmelio;

/**
 * An item whose position is looked up by its key.
 */
public interface PositionedItem {
    /**
     * Positions are looked up by this key, not by the item itself.
     */
    Object getKey();
}
