/*
 * Fills a menu with the owner's first group, then a separator, then the fourth, second and third
 * groups in that order.
 */
package calmelio;

class SeparatedFirstMenuOrder extends MenuOrderBase {
    final MenuOwner owner;
    SeparatedFirstMenuOrder(MenuOwner menuOwner) {
        super(menuOwner);
        owner = menuOwner;
    }
    public void addItems(MenuItems items) {
        addGroup(MenuOwner.firstGroup(owner), items);
        addSeparator();
        addGroup(MenuOwner.fourthGroup(owner), items);
        addGroup(MenuOwner.secondGroup(owner), items);
        addGroup(MenuOwner.thirdGroup(owner), items);
    }
}
