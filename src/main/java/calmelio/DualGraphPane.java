package calmelio;

import java.awt.event.MouseWheelListener;

/**
 * Two zoomable views shown side by side, which zoom together.
 */
public interface DualGraphPane {

	void addMouseWheelListener(MouseWheelListener listener);

	GraphView getFirstView();

	GraphView getSecondView();
}
