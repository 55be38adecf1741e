/*
 * Orders strings by the count stored for them in the owner Comparison's count map, and falls back
 * to a null-safe natural order of the strings when the counts tie.
 */
package calmelio;

import java.util.Comparator;

/**
 * Comparator for names: first by their count, then by the name itself.
 */
class FrequencyComparator implements Comparator {
    final Comparison owner;

    FrequencyComparator(final Comparison owner) {
        this.owner = owner;
    }

    public int compareByCount(final String l, final String r) {
        final Integer leftCount =
                (Integer) Comparison.getCounts(owner).get(l);
        final Integer rightCount =
                (Integer) Comparison.getCounts(owner).get(r);
        // A name missing from the map counts as zero, so it ties with a name mapped to 0 and the
        // two are then ordered by name.
        final long leftValue = leftCount != null ? leftCount.intValue() : 0L;
        final long rightValue = rightCount != null ? rightCount.intValue() : 0L;
        final int result = Comparison.compareLongs(leftValue, rightValue);
        if (result != 0) return result;
        return Comparison.compareNullSafe((Comparable) l, (Comparable) r);
    }

    public int compare(final Object l, final Object r) {
        return compareByCount((String) l, (String) r);
    }
}
