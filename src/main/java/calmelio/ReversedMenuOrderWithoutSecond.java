/*
 * Fills a menu in the reverse of MenuOrderWithoutSecond: the fourth group, a separator, then the
 * third and first groups; the second group is left out.
 */
package calmelio;

class ReversedMenuOrderWithoutSecond extends MenuOrderBase {
    final MenuOwner owner;
    ReversedMenuOrderWithoutSecond(MenuOwner menuOwner) {
        super(menuOwner);
        owner = menuOwner;
    }
    public void addItems(MenuItems items) {
        addGroup(MenuOwner.fourthGroup(owner), items);
        addSeparator();
        addGroup(MenuOwner.thirdGroup(owner), items);
        addGroup(MenuOwner.firstGroup(owner), items);
    }
}
