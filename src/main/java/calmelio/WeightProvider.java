package calmelio;

/**
 * Tells how much an entry counts.
 */
interface WeightProvider {

  int getWeight(WeightedEntry entry);
}
