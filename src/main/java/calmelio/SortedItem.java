package calmelio;

/**
 * An item of an {@link OrderedSource}; it equals the keys it is looked up by.
 */
public interface SortedItem extends PositionedItem {
}
