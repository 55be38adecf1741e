package calmelio;

/**
 * Listener on the state of an {@link ActionContext}.
 */
public interface ContextListener {
	/** Called after the state of the context changed. */
	void onStateChanged(ActionContext actionContext);
}
