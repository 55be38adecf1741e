package calmelio;

import javax.swing.Action;

/**
 * The menu a {@link MenuOrderBase} fills: actions, separators and spacers.
 */
public interface MenuItems {

  void add(Action action);

  void addSeparator();

  void addSpacer();
}
