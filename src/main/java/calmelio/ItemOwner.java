package calmelio;

/**
 * Holds the items an {@link ItemLabelProvider} labels.
 */
interface ItemOwner {
}
