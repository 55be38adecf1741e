package calmelio;

/**
 * The relative position (0 inclusive to 1 exclusive) of items in an ordered source.
 */
public interface PositionProvider {
    float getPosition(PositionedItem item);

    /**
     * Recomputes the positions from the source; positions read before this reflect the old order.
     */
    void rebuildIndex(OrderedSource source);
}
