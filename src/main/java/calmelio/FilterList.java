/*
 * Keeps an observable list of file matchers and mirrors it into the base class's selectable items.
 * Every list change rebuilds the items. When the list is empty, a shared match-all default is
 * added and selected instead.
 */
package calmelio;

final class FilterList extends FilterBase implements ListObserver {

  /**
   * Shared by all instances; getActiveFilter also returns it when nothing is selected.
   */
  private static final FileMatcher defaultFilter =
      new FilePatternFilter(Localizer.allFilesLabel(), "*");

  private final ObservableList filters = new ObservableList(this);

  public FilterList(String contextName) {
    super(contextName);
    ensureDefault();
    init();
  }

  /**
   * Called back by the observed list. It rebuilds the items within one model update and then
   * reselects whatever was selected before the rebuild.
   */
  public void changed() {
    getModel().beginUpdate();
    try {
      final FileMatcher currentFilter = (FileMatcher) getSelectedItem();
      clearItems();
      if (this.filters.isEmpty()) {
        // Adding the default fires changed again, which re-adds the items and selects it.
        ensureDefault();
        return;
      }
      addItems(this.filters);
      setSelectedItem(currentFilter);
    } finally {
      getModel().endUpdate();
    }
  }

  /**
   * Clearing the list triggers changed, which puts the default filter back.
   */
  public void clearFilters() {
    this.filters.clear();
  }

  public FileMatcher getActiveFilter() {
    final FileMatcher filter = (FileMatcher) getSelectedItem();
    if (filter == null) {
      return defaultFilter;
    }
    return filter;
  }

  public void addFilter(FileMatcher filter) {
    if (filter == null) {
      return;
    }
    this.filters.add(filter);
  }

  public void removeFilter(FileMatcher filter) {
    if (filter == null) {
      return;
    }
    this.filters.remove(filter);
  }

  /**
   * Only matchers already in the list can be selected; null or unknown matchers give false and
   * leave the selection as it is.
   */
  public boolean selectFilter(FileMatcher filter) {
    if (filter == null) {
      return false;
    }
    if (this.filters.indexOf(filter) >= 0) {
      setSelectedItem(filter);
      return true;
    }
    return false;
  }

  private void ensureDefault() {
    if (this.filters.isEmpty()) {
      addFilter(defaultFilter);
      selectFilter(defaultFilter);
    }
  }
}
