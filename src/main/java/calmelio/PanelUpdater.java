package calmelio;

/**
 * Shows a panel for each new state its host reports ({@link PanelHost}).
 */
public interface PanelUpdater {
	/**
	 * Called with each new state the host reports.
	 */
	void update(PanelState state);
}
