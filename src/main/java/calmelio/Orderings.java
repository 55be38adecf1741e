package calmelio;

import java.util.Comparator;

/**
 * Shared orders of tree nodes.
 */
final class Orderings {

	/**
	 * One shared, stateless instance; objects that are not FileNode2 throw ClassCastException.
	 */
	private static final Comparator BY_PATH = new Comparator() {
		public int compare(Object o1, Object o2) {
			// Paths compare by TextNormalizer's rules, not by String.compareTo.
			return TextNormalizer.compare(((FileNode2) o1).getFile().getPath(),
					((FileNode2) o2).getFile().getPath());
		}
	};

	private Orderings() {
	}

	/** Orders nodes ({@link FileNode2}) by the path of their file. */
	public static Comparator byPath() {
		return BY_PATH;
	}
}
