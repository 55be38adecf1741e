/*
 * Menu listener that calls AppActions.run with its frame for every action event and ignores the
 * event itself.
 */
package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener {
    final AppFrame frame;
    final MainWindow window;

    MenuActionListener(final MainWindow window, final AppFrame frame) {
        this.window = window;
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        AppActions.run(frame);
    }
}
