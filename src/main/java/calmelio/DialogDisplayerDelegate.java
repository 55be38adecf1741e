/*
 * Forwards dialog calls to a delegate that can be swapped. With no delegate set it throws
 * IllegalStateException, except in test mode, where a fallback displayer is used instead.
 */
package calmelio;

public final class DialogDisplayerDelegate
		implements DialogDisplayer {
	public int show(DialogRequest request) {
		return resolve().show(request);
	}

	public void bringToFront() {
		resolve().bringToFront();
	}

	public DialogDisplayer getDelegate() {
		return delegate;
	}

	public void setDelegate(DialogDisplayer delegate) {
		// Itself is rejected as delegate, because resolve would then return this object and
		// forward without end.
		Checks.check(delegate != this);
		this.delegate = delegate;
	}

	private DialogDisplayer resolve() {
		if (delegate == null) {
			if (!WindowNames.isTestMode()) {
				throw new IllegalStateException("DialogDisplayer needs to be set before");
			}
			return DisplayerFallback.instance.getDisplayer();
		}
		return delegate;
	}

	private DialogDisplayer delegate;
}
