package calmelio;

import java.util.Comparator;

/**
 * The orders in which file entries are listed.
 */
public final class FileComparators {

	/**
	 * One shared instance. Anything that is not a CvsFileEntry makes the casts throw
	 * ClassCastException.
	 */
	private static final Comparator DEFAULT = new Comparator() {
		public int compare(Object o1, Object o2) {
			return TextNormalizer.compare(((CvsFileEntry) o1).getFile().getName(),
			                              ((CvsFileEntry) o2).getFile().getName());
		}
	};

	private FileComparators() {
	}

	/**
	 * Orders {@link CvsFileEntry} objects by file name through {@link TextNormalizer}.
	 */
	public static Comparator getDefault() {
		return DEFAULT;
	}
}
