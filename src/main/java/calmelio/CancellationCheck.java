package calmelio;

/**
 * Checks a cancel flag between the steps of long work.
 */
final class CancellationCheck {
	private final CancelFlag flag;

	CancellationCheck(CancelFlag flag) {
		this.flag = (CancelFlag) Checks.requireNonNull(flag);
	}

	/** @throws CancelledException once the flag is set */
	void check() throws CancelledException {
		// Throws on each call while the flag stays set.
		if (flag.isCancelled()) {
			throw new CancelledException();
		}
	}
}
