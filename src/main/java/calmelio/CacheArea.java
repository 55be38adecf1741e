package calmelio;

/**
 * An opened cache area ({@link CacheAreas#open}): the repository settings its entries are for.
 */
final class CacheArea {
	private final RepositoryRoot root;

	CacheArea(RepositoryRoot root) {
		this.root = root;
	}

	public RepositoryRoot getRoot() {
		return root;
	}
}
