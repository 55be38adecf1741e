package calmelio;

/**
 * Adds items to the popup menu of an editor, for the point the menu was opened at.
 */
public interface PopupMenuContributor {
    void contribute(MenuBuilder menu, int x, int y);
}
