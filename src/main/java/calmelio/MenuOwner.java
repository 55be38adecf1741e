package calmelio;

import java.util.List;

/**
 * Holds the four groups of actions ({@link javax.swing.Action}s) that a {@link MenuOrderBase}
 * puts into a menu in its own order.
 */
public class MenuOwner {

  private final List first;
  private final List second;
  private final List third;
  private final List fourth;

  /**
   * The lists are kept, not copied. Null is allowed, because addGroup skips null and empty groups.
   */
  public MenuOwner(List first, List second, List third, List fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  static List firstGroup(MenuOwner owner) {
    return owner.first;
  }

  static List secondGroup(MenuOwner owner) {
    return owner.second;
  }

  static List thirdGroup(MenuOwner owner) {
    return owner.third;
  }

  static List fourthGroup(MenuOwner owner) {
    return owner.fourth;
  }
}
