package calmelio;

import java.util.Iterator;
import java.util.List;

import javax.swing.Action;

/**
 * Puts the groups of a {@link MenuOwner} into a menu in the order of the subclass. A separator or
 * spacer asked for between groups is added only when a non-empty group follows it.
 */
abstract class MenuOrderBase {

  private static final int NONE = 0;
  private static final int SEPARATOR = 1;
  private static final int SPACER = 2;

  protected final MenuOwner menuOwner;
  private int pending = NONE;

  protected MenuOrderBase(MenuOwner menuOwner) {
    this.menuOwner = menuOwner;
  }

  /** Adds the groups to the menu. */
  public abstract void addItems(MenuItems items);

  protected void addSeparator() {
    // Only the last request counts, so a spacer asked for after a separator replaces it.
    pending = SEPARATOR;
  }

  protected void addSpacer() {
    pending = SPACER;
  }

  protected void addGroup(List group, MenuItems items) {
    // A null or empty group leaves the pending request for the next non-empty group. A request
    // after the last group is never added.
    if (group == null || group.isEmpty()) {
      return;
    }
    if (pending == SEPARATOR) {
      items.addSeparator();
    }
    else if (pending == SPACER) {
      items.addSpacer();
    }
    // Cleared, so groups added without a request between them follow each other directly.
    pending = NONE;
    for (Iterator it = group.iterator(); it.hasNext();) {
      items.add((Action) it.next());
    }
  }
}
