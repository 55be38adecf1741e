/*
 * Gives every entry the same weight of 1, whatever the entry.
 */
package calmelio;

class ConstantWeightProvider implements WeightProvider {
    public int getWeight(WeightedEntry entry) {
        return 1;
    }
}
