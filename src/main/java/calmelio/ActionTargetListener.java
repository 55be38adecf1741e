/*
 * Action listener that calls its target's performAction on every action event, ignoring the
 * event's contents.
 */
package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionTargetListener
  implements ActionListener
{
  final DialogRequest target;

  ActionTargetListener(DialogRequest target)
  {
    this.target = target;
  }

  public void actionPerformed(ActionEvent e)
  {
    this.target.performAction();
  }
}
