/*
 * Pairs a name and a key with a mutable counter and a threshold that can only grow. Equality uses
 * the name and key, while hashing uses the key alone, which stays consistent because equal entries
 * have equal keys.
 */
package calmelio;

public class TrackedEntry {

    private final String name;
    private final Identifiable key;
    private int count;
    private double threshold = 0.01;

    public TrackedEntry(final String name, final Identifiable key) {

        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public Identifiable getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public void incrementCount() {
        ++count;
    }

    public double getThreshold() {
        return threshold;
    }

    public void raiseThreshold(double threshold) {
        // Keeps the larger value. Starting from 0.01, raising to 0.005 leaves 0.01, and raising to
        // 0.2 gives 0.2.
        this.threshold = Math.max(this.threshold, threshold);
    }

    public int hashCode() {
        return key.hashCode();
    }

    public boolean equals(final Object object) {

        if (!(object instanceof TrackedEntry)) {
            return false;
        }

        // Count and threshold are left out, so they can change while the entry sits in a hash set.
        return name.equals(((TrackedEntry) object).name) && key.equals(((TrackedEntry) object).key);
    }

    public String toString() {
        return new StringBuffer().append(name).append("[").append(key).append("(").append(count).append(")]").toString();
    }
}
