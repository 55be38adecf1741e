package calmelio;

/**
 * Holds the options dialog its per-node operations show ({@link GuardedOperation}).
 */
final class NodeOperationHost {
	private final NodeOptions options;

	NodeOperationHost(NodeOptions options) {
		this.options = (NodeOptions) Checks.requireNonNull(options);
	}

	/**
	 * A static accessor; the dialog is never null, because the constructor rejects null.
	 */
	static NodeOptions getOptions(NodeOperationHost host) {
		return host.options;
	}
}
