/*
 * ActionListener that forwards every action event to its owner through OwnerComponent.fireAction;
 * the event object is not passed on.
 */
package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener implements ActionListener {
    final OwnerComponent owner;

    OwnerActionListener(OwnerComponent owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionevent) {
        OwnerComponent.fireAction(owner);
    }
}
