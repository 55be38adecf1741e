/*
 * Zooms the focused view of a DualGraphPane with the mouse wheel. A negative rotation steps to the
 * next larger zoom level, a positive one to the next smaller, and zero does nothing. Each step is
 * anchored at the pointer's relative height in the view and applied through ZoomApplier. A step is
 * skipped unless the focused view is one of the pane's two views, it has a graph and a next level
 * exists.
 */
package calmelio;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public final class WheelZoomListener implements MouseWheelListener {
	private final FocusCycle zoomTarget;
	private final DualGraphPane component;

	/**
	 * The constructor is private, so install is the way a listener gets created and attached.
	 */
	public static void install(DualGraphPane component, FocusCycle zoomTarget) {
		component.addMouseWheelListener(new WheelZoomListener(component, zoomTarget));
	}

	private WheelZoomListener(DualGraphPane component, FocusCycle zoomTarget) {
		this.component = component;
		this.zoomTarget = zoomTarget;
	}

	public void mouseWheelMoved(MouseWheelEvent event) {
		if (event.getWheelRotation() < 0)
			zoomIn(event);
		else if (event.getWheelRotation() > 0)
			zoomOut(event);
	}

	private void zoomIn(MouseWheelEvent event) {
		if (!this.isActive())
			return;

		GraphView view = (GraphView) zoomTarget.getFocused();
		if (view == null)
			return;
		
		GraphModel tree = (GraphModel) view.getGraph();
		if (tree == null)
			return;

		// A null level means there is no larger zoom, and the wheel step is dropped.
		ZoomLevel old = ZoomLevels.nextLarger(tree, view.getViewState().getZoom(), (GraphLayout) view.getGraphLayout());
		if (old == null)
			return;
		
		double factor = getZoomFactor(event);
		
		// The level from ZoomLevels is anchored by ZoomAnchoring at the pointer factor before it
		// is applied.
		ZoomLevel zoomed = ZoomAnchoring.anchorAt(old, (ScalableLayout) view.getGraphLayout(), factor);
		ZoomApplier.apply(view, zoomed, true);
	}

	private void zoomOut(MouseWheelEvent event) {
		if (!this.isActive())
			return;

		GraphView view = (GraphView) zoomTarget.getFocused();
		if (view == null)
			return;

		GraphModel tree = (GraphModel) view.getGraph();
		if (tree == null)
			return;

		ViewState view2 = view.getViewState();
		GraphLayout layout = (GraphLayout) view.getGraphLayout();
		ZoomLevel old = ZoomLevels.nextSmaller(tree, view2.getZoom(), layout);
		if (old == null)
			return;
		
		double factor = getZoomFactor(event);
		ZoomLevel zoomed = ZoomAnchoring.anchorAt(old, (ScalableLayout) view.getGraphLayout(), factor);
		ZoomApplier.apply(view, zoomed, true);
	}

	/**
	 * True only when the focused view is the pane's second or first view, so focus anywhere else
	 * makes the wheel do nothing.
	 */
	private boolean isActive() {
		GraphView focusedView = (GraphView) zoomTarget.getFocused();
		if (focusedView == component.getSecondView())
			return true;
		
		return focusedView == component.getFirstView();
	}
	
	/**
	 * Gives the pointer height as a fraction of the view height, kept within 0 to 1: y 50 in a
	 * 200-pixel view gives 0.25, and it returns 0 when no view is focused.
	 */
	private double getZoomFactor(MouseWheelEvent event) {
		GraphView view = (GraphView) zoomTarget.getFocused();
		if (view == null)
			return 0;
		
		double range = view.getHeight();
		double position = event.getY();
		double factor = MathUtil.clamp(0.0, position / range, 1.0);
		
		return factor;
	}

	
}
