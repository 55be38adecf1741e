/*
 * Ignore filter that ignores nothing: both the entry check and the branch check return false.
 */
package calmelio;

final class NoOpFilter implements IgnoreFilter {
	private NoOpFilter() {
	}
	
	public boolean isIgnored(FileEntry entry) {
		return false;
	}
	
	public boolean isIgnoredNode(BranchRef branch) {
		return false;
	}
	
	NoOpFilter(AccessMarker marker) {
		this();
	}
}
