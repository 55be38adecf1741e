/*
 * Fills a menu with the owner's first and third groups, then a separator, then the fourth group;
 * the second group is left out.
 */
package calmelio;

class MenuOrderWithoutSecond extends MenuOrderBase {
    final MenuOwner owner;
    MenuOrderWithoutSecond(MenuOwner menuOwner) {
        super(menuOwner);
        owner = menuOwner;
    }
    public void addItems(MenuItems items) {
        addGroup(MenuOwner.firstGroup(owner), items);
        addGroup(MenuOwner.thirdGroup(owner), items);
        addSeparator();
        addGroup(MenuOwner.fourthGroup(owner), items);
    }
}
