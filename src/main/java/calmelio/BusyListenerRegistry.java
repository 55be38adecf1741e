package calmelio;

/**
 * Where {@link BusyListener}s of a {@link RunnableManager} are added and removed.
 */
public interface BusyListenerRegistry {

	void addListener(BusyListener listener);

	void removeListener(BusyListener listener);
}
