/*
 * Fills a menu with all four of the owner's groups in order, with a spacer rather than a separator
 * between the second and third groups.
 */
package calmelio;

class SpacedMenuOrder extends MenuOrderBase {
    final MenuOwner owner;
    SpacedMenuOrder(MenuOwner menuOwner) {
        super(menuOwner);
        owner = menuOwner;
    }
    public void addItems(MenuItems items) {
        addGroup(MenuOwner.firstGroup(owner), items);
        addGroup(MenuOwner.secondGroup(owner), items);
        addSpacer();
        addGroup(MenuOwner.thirdGroup(owner), items);
        addGroup(MenuOwner.fourthGroup(owner), items);
    }
}
