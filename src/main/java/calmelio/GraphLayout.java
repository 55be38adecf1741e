package calmelio;

/**
 * The layout of a zoomable view: how far it can be zoomed.
 */
public interface GraphLayout {

	/**
	 * The smallest zoom factor the view allows; getMaxScale gives the largest.
	 */
	double getMinScale();

	double getMaxScale();
}
