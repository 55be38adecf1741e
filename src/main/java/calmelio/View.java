package calmelio;

/**
 * View of a password store, built by {@link ViewProvider}.
 */
final class View {

  private final EntrySourceWrapper source;
  private final ContextRef context;

  View(EntrySourceWrapper source, ContextRef context) {
    this.source = source;
    this.context = context;
  }

  public EntrySourceWrapper getSource() {
    return source;
  }

  public ContextRef getContext() {
    return context;
  }
}
