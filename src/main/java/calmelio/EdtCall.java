package calmelio;

/**
 * Runnable that creates the object of a factory and keeps it; used by
 * {@link EdtUtil#runAndGet(ComponentFactory2)}.
 */
final class EdtCall implements Runnable {

	private final ComponentFactory2 factory;
	private Object result;

	EdtCall(ComponentFactory2 factory) {
		this.factory = (ComponentFactory2) Checks.requireNonNull(factory);
	}

	public void run() {
		// The caller reads the result only after invokeAndWait has returned.
		result = factory.get();
	}

	Object getResult() {
		return result;
	}
}
