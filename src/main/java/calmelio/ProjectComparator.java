/*
 * Orders upper-case tokens by the rank that each token's text maps to in the given map, comparing
 * the two ranks with Comparison.compare. Every token passed in needs an entry in the map, and
 * compare casts both arguments to UpperCaseToken.
 */
package calmelio;

import java.util.Comparator;
import java.util.Map;

class ProjectComparator implements Comparator {
    final Map ranks;

    final ComponentRegistry order;

    ProjectComparator(ComponentRegistry registry, Map ranks) {
        this.order = registry;
        this.ranks = ranks;
    }

    public int compareEntries(final UpperCaseToken project1, final UpperCaseToken project2) {
        final int i1 = rank(project1, ranks);
        final int i2 = rank(project2, ranks);

        return Comparison.compare(i1, i2);
    }

    private int rank(UpperCaseToken project, Map ranks) {
        // The map is keyed by the token's text, not by the token object.
        Rank value = (Rank) ranks.get(project.getText());
        Checks.requireNonNull(value);

        return value.getRank();
    }

	public int compare(Object o1, Object o2) {
		return compareEntries((UpperCaseToken) o1, (UpperCaseToken) o2);
	}
}
