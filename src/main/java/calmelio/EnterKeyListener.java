/*
 * Key listener that commits its filter panel's input when Enter is pressed; every other key is
 * ignored.
 */
package calmelio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter
{
    EnterKeyListener(final FilterPanel panel)
    {
        super();
        owner = panel;
    }

    public void keyPressed(final KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
            FilterPanel.onKeyCommit(owner);
    }

    final FilterPanel owner;
}
