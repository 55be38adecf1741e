package calmelio;

/**
 * The item a top-level window shows: the frame that owns a {@link SubframeRegistry} and whose
 * activation the {@link ActivationRefresher} watches.
 */
public interface ActiveItem {
	/**
	 * Called by the registry of this item's subframes while it is being created.
	 */
	void register(SubframeRegistry registry);
}
