/*
 * Keeps the list of windows at the end of a menu. Items present when the builder is made stay
 * fixed. rebuild removes everything after them and adds an item for each window entry, followed by
 * that window's child windows sorted by the comparator. When nothing was added, it shows a
 * disabled no-windows item instead. The item whose window is the builder's own frame is flagged
 * through its action.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

final class WindowMenuBuilder
{
    private static final Logger LOGGER = LogFactory.getLogger( "q.frame.windowMenu" );

    private final JMenu menu;
    private final int fixedItemCount;
    private final AppWindow frame;
    private final IconManager windowList;

    public WindowMenuBuilder( final JMenu menu, final AppWindow frame )
    {
        this.menu = (JMenu) Checks.requireNonNull( menu );
        // Counted before anything is added, so the placeholder added next is already among the
        // removable items.
        this.fixedItemCount = menu.getItemCount();
        this.frame = (AppWindow) Checks.requireNonNull( frame );
        this.windowList = frame.getIconManager();

        addNoWindowsItem();
    }


    /**
     * Keeps the Window menu of a window's menu bar, rebuilt each time it opens; returns the bar.
     */
    static JMenuBar attach( final JMenuBar bar, final IconManager icons )
    {
        // Each menu whose text equals the window menu name gets its own builder and listener; a
        // bar without one is returned unchanged.
        for( int i = 0; i < bar.getMenuCount(); i++ )
        {
            if( MenuNames.getWindowMenu().equals( bar.getMenu( i ).getText() ) )
            {
                final WindowMenuBuilder windows = new WindowMenuBuilder( bar.getMenu( i ), new AppWindow()
                {
                    public IconManager getIconManager()
                    {
                        return icons;
                    }
                } );
                bar.getMenu( i ).addMenuListener( new MenuListener()
                {
                    public void menuSelected( MenuEvent e )
                    {
                        // The menu is rebuilt each time it is selected, so it lists the windows
                        // present at that moment.
                        windows.rebuild();
                    }

                    public void menuDeselected( MenuEvent e )
                    {
                    }

                    public void menuCanceled( MenuEvent e )
                    {
                    }
                } );
            }
        }
        return bar;
    }


    public void rebuild()
    {
        LOGGER.debug( "rebuilding window menu for " + this.frame );

        final List list = new ArrayList( this.windowList.getEntries() );

        // Removing at the first index past the fixed items drops the added items one by one until
        // only the fixed ones remain.
        while( this.menu.getItemCount() > this.fixedItemCount )
        {
            this.menu.remove( this.fixedItemCount );
        }

        final Iterator it = list.iterator();
        while( it.hasNext() )
        {
            addWindowItems( (WindowEntry) it.next() );
        }

        addNoWindowsItem();
    }


    private void addNoWindowsItem()
    {
        // The placeholder is added only when no item follows the fixed ones, so after a rebuild it
        // appears only if no window item was added.
        if( this.menu.getItemCount() > this.fixedItemCount )
        {
            return;
        }

        final JMenuItem item = new JMenuItem( "< No Windows >" );
        item.setEnabled( false );
        this.menu.add( item );
    }


    private void addWindowItems( final WindowEntry window )
    {
        this.menu.add( MenuItemBuilder.createFullItem( new WindowAction( window, window == this.frame, false ) ) );

        final ChildWindows group = window.getChildWindows();
        if( group != null )
        {
            final List list = new ArrayList( group.getChildren() );
            // Sorting happens on a copy, leaving the group's own list in its order.
            Collections.sort( list, new WindowComparator() );

            final Iterator it = list.iterator();
            while( it.hasNext() )
            {
                final SubFrame child = (SubFrame) it.next();
                // Child items pass true as the last flag, top-level windows false.
                this.menu.add( MenuItemBuilder.createFullItem( new WindowAction( child, child == this.frame, true ) ) );
            }
        }
    }


    public void clear()
    {
        // Unlike rebuild, clear adds no placeholder, so only the fixed items remain.
        while( this.menu.getItemCount() > this.fixedItemCount )
        {
            this.menu.remove( this.fixedItemCount );
        }
    }
}
