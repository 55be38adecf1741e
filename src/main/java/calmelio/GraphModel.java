package calmelio;

/**
 * The content a zoomable {@link GraphView} shows.
 */
public interface GraphModel {
}
