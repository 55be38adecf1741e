package calmelio;

/**
 * The state of a zoomable view: its zoom level.
 */
public interface ViewState {

	ZoomLevel getZoom();
}
