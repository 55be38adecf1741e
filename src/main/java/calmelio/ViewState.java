package calmelio;

/**
 * The display state of a view: its current zoom factor (1 = natural size).
 */
final class ViewState {
  private double zoom = 1.0;

  double getZoom() {
    return zoom;
  }

  void setZoom(double zoom) {
    this.zoom = zoom;
  }
}
