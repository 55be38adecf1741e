package calmelio;

import java.util.Comparator;

/**
 * Orders the root directories ({@link BranchRef}) of a reload by their absolute paths, so a
 * directory comes before the directories below it.
 */
final class RootOrder implements Comparator {

	/**
	 * A parent's path is a prefix of its children's paths, so it sorts first.
	 */
	public int compare(Object o1, Object o2) {
		return ((BranchRef) o1).getFile().getAbsolutePath().compareTo(
				((BranchRef) o2).getFile().getAbsolutePath());
	}
}
