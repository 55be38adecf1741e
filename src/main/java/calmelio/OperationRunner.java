package calmelio;

/**
 * The step of a {@link CheckoutTask} on the event thread: the module, just scanned again,
 * forgets the change state it kept, so the views compute it from the new scan.
 */
final class OperationRunner {

	private OperationRunner() {
	}

	static void run(CheckoutOptions options, BranchRef module) {
		// options is only checked here; the step does not read it.
		Checks.requireNonNull(options);
		module.clearCache();
	}
}
