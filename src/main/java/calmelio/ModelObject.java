package calmelio;

import java.util.Map;

/**
 * Model of a password store view: the store, the dialog context and the default values.
 */
final class ModelObject {

  private final EntrySource source;
  private final ContextRef context;
  private final Map defaults;

  ModelObject(EntrySource source, ContextRef context, Map defaults) {
    this.source = source;
    this.context = context;
    this.defaults = defaults;
  }

  public EntrySource getSource() {
    return source;
  }

  public ContextRef getContext() {
    return context;
  }

  public Map getDefaults() {
    return defaults;
  }
}
