package calmelio;

/**
 * Reports states to the panels added to it ({@link ContextPanelHolder}).
 */
public interface PanelHost {
	/**
	 * @param modal whether the panel's dialog blocks its owner
	 */
	void addPanel(PanelUpdater panel, DialogDisplayer displayer, boolean modal);
}
