package calmelio;

/**
 * Filter that matches nothing.
 */
final class NoOpFilter implements EntryFilter {
	private NoOpFilter() {
	}
	
	public boolean matchesAttribute(FileEntry entry) {
		return false;
	}
	
	public boolean matchesEntry(BranchRef branch) {
		return false;
	}
	
	NoOpFilter(AccessMarker marker) {
		this();
	}
}
