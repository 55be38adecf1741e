package calmelio;

/**
 * A filter that matches panel keys and can be selected, which makes it active. Its fixed state
 * decides whether selecting it succeeds.
 */
abstract class PanelFilter {
  private final FilterState state;

  protected PanelFilter(FilterState state) {
    this.state = (FilterState) Checks.requireNonNull(state);
  }

  /**
   * Selects this filter.
   *
   * @return false if the filter cannot become active
   */
  public boolean onSelect() {
    // The result depends only on the state; nothing is remembered about being selected.
    return state.isEnabled();
  }

  /** Whether the filter accepts the panel key. */
  public abstract boolean matches(Object key);
}
