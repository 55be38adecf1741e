package calmelio;

/**
 * Told which {@link PanelFactory} lays out a {@link MergeView}.
 */
public interface PanelListener {

	/**
	 * Called with the factory the view's layout comes from.
	 */
	void setPanelFactory(PanelFactory factory);
}
