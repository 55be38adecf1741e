/*
 * Fills a JMenu one action at a time and inserts separators lazily. markSeparatorPoint only
 * records that a separator is due when the menu already has items, and the next addItem emits it,
 * so no leading, trailing or doubled separator appears. getPopupMenu finishes the registry, so
 * call it after the last addItem.
 */
package calmelio;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public final class MenuBuilder {
    private final ComponentRegistry registry = ComponentRegistry.create();
    private final JMenu menu;
    private final boolean compact;
    private boolean needsSeparator;

    public MenuBuilder(final JMenu menu, final boolean compact) {
        // The builder must be created on the event dispatch thread, as the assertion enforces.
        EdtUtil.assertEventThread();
        this.menu = menu;
        this.compact = compact;
    }

    public MenuBuilder(final String name, final boolean compact) {
        this(new JMenu(name), compact);
    }

    public boolean isEmpty() {
        return menu.getItemCount() == 0;
    }

    public void markSeparatorPoint() {
        needsSeparator = menu.getItemCount() > 0;
    }

    public void addItem(MenuAction action) {
        Checks.requireNonNull(action);
        addPendingSeparator();

        final JMenuItem item = createItem(action);
        menu.add(item);
        // Every item is registered as it is added; the compact flag decides which item form is
        // built.
        registry.register(item);
    }

    public JMenu getPopupMenu() {
        registry.finish();
        return menu;
    }

    private JMenuItem createItem(MenuAction action) {
        if (compact) {
            return MenuItemBuilder.createCompactItem(action);
        } else {
            return MenuItemBuilder.createFullItem(action);
        }
    }

    private void addPendingSeparator() {
        if (!needsSeparator) {
            return;
        }

        menu.addSeparator();
        needsSeparator = false;
    }
}
