package calmelio;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

/**
 * A button that fires its action when the mouse is released over it.
 *
 */
public class ActionButton extends JButton {

  /**
   * Operates a single command.
   */
  private MenuAction action;

  private Point pressPoint;
  private JToolTip toolTip;

  public ActionButton() {
    // The button never takes focus, so clicking it leaves focus in the current component.
    setFocusable(false);
    setRequestFocusEnabled(false);
    setRolloverEnabled(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public Cursor getCursor() {
    // enabled buttons always use the default cursor
    if (!isEnabled()) {
      return super.getCursor();
    }
    return Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
  }

  protected synchronized void processMouseEvent(MouseEvent event) {
    switch (event.getID()) {
      case MouseEvent.MOUSE_PRESSED:
        // remember where the button was pressed
        if (isEnabled()) {
          pressPoint = event.getPoint();
        }
        break;
      case MouseEvent.MOUSE_RELEASED:
        // check inside the bounds of the button before doing anything
        Rectangle bounds = new Rectangle(getSize());
        // The action fires only for a release inside the button after a press on the enabled
        // button, so dragging off the button cancels the click.
        if (isEnabled() && bounds.contains(event.getPoint()) && pressPoint != null) {
          fireAction(event);
        }
        break;
    }
    // The default handling still runs so the pressed and rollover look stays right.
    super.processMouseEvent(event);
  }

  public Point getToolTipLocation(MouseEvent event) {
    // always show the tool tip in the center bottom of the button
    return new Point(getWidth() / 2, getHeight() + 8);
  }

  public void setToolTipText(String text) {
    super.setToolTipText(text);

    // A tip already showing is updated in place and resized to the new text.
    if (toolTip != null && toolTip.isVisible() && toolTip.isValid()) {
      toolTip.setTipText(text);
      toolTip.setSize(toolTip.getPreferredSize());
    }
  }

  public JToolTip createToolTip() {
    toolTip = super.createToolTip();
    return toolTip;
  }

  public void setAction(Action action) {
    // Only menu actions are accepted; any other Action fails the cast.
    this.action = (MenuAction) action;
  }

  public MenuAction getMenuAction() {
    return action;
  }

  private void fireAction(MouseEvent event) {
    if (action != null) {
      ActionEvent evt = new ActionEvent(event.getSource(),
                                        ActionEvent.ACTION_PERFORMED,
                                        "mouse clicked",
                                        event.getModifiers());
      // run the action later on the event thread
      SwingUtilities.invokeLater(new ActionInvoker(this, evt));
    }
  }

  /**
   * Gives the invoker access to the action.
   */
  static MenuAction actionOf(ActionButton button) {
    return button.action;
  }
}
