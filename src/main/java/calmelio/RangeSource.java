package calmelio;

/**
 * The two sequences to diff, as numbers: equal elements have equal numbers.
 */
public interface RangeSource {

	/**
	 * Element numbers of the first sequence, in order; equal numbers mark elements the diff may
	 * match.
	 */
	int[] getFirst();

	int[] getSecond();
}
