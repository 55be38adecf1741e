package calmelio;

/**
 * Combines the ignore rules of several levels (global, project root, directory).
 */
final class IgnoreRules {

	private IgnoreRules() {
	}

	/** A filter that ignores what either of the two filters ignores. */
	static IgnoreFilter combine(final IgnoreFilter first, final IgnoreFilter second) {
		// The two filters are used as they are, so later changes to them show through.
		return new IgnoreFilter() {
			public boolean isIgnored(FileEntry entry) {
				// Short-circuit: the second filter is not asked when the first already ignores the
				// entry.
				return first.isIgnored(entry) || second.isIgnored(entry);
			}

			public boolean isIgnoredNode(BranchRef node) {
				// The same short-circuit applies to nodes.
				return first.isIgnoredNode(node) || second.isIgnoredNode(node);
			}
		};
	}
}
