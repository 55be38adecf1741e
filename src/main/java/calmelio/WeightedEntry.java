package calmelio;

/**
 * An entry that a {@link WeightProvider} weighs.
 */
interface WeightedEntry {
}
