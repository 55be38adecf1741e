package calmelio;

/**
 * A view whose content can be zoomed, for example with the mouse wheel ({@link WheelZoomListener}).
 */
public interface GraphView {

	/**
	 * The content shown (a {@link GraphModel}), or null while there is none.
	 */
	Object getGraph();

	ViewState getViewState();

	/**
	 * The layout (a {@link GraphLayout} and {@link ScalableLayout}).
	 */
	Object getGraphLayout();

	int getHeight();

	/**
	 * Shows the content at the zoom level.
	 */
	void applyZoom(ZoomLevel zoom);
}
