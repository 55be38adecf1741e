/*
 * Action listener that, on each action, queues an UndoDiscardTask built from itself to run later
 * on the event dispatch thread.
 */
package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class DiscardListener implements ActionListener {
  final UndoHost owner;

  DiscardListener(final UndoHost owner) {
    super();
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater( new UndoDiscardTask(this) );
  }
}
