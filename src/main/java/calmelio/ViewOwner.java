package calmelio;

import java.util.Map;

/**
 * Owner of the password store views: holds the dialog context and the default values that the
 * models and views built by {@link ModelProvider} and {@link ViewProvider} get.
 */
class ViewOwner {

  private final DialogDisplayer context;
  private final Map defaults;

  ViewOwner(DialogDisplayer context, Map defaults) {
    this.context = context;
    this.defaults = defaults;
  }

  static DialogDisplayer contextOf(ViewOwner owner) {
    return owner.context;
  }

  static Map defaultsOf(ViewOwner owner) {
    return owner.defaults;
  }
}
