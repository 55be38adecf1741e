/*
 * Shows the given popup menu over the panel's text area when the right mouse button is released.
 */
package calmelio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

class PopupMouseListener extends MouseAdapter
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  final JPopupMenu menu;
  final OutputPanel panel;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  PopupMouseListener(OutputPanel panel, JPopupMenu menu)
  {
    super();
    this.panel = panel;
    this.menu = menu;
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public void mouseReleased(MouseEvent e)
  {
    // Only the release event is handled, and only for the right button. Other buttons, and
    // presses, are ignored. The event's x and y place the menu relative to the text area.
    if (SwingUtilities.isRightMouseButton(e))
    {
      menu.show(OutputPanel.getTextArea(panel), e.getX(), e.getY());
    }
  }
}
