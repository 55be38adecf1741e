/*
 * A dialog request whose component is a JFileChooser. attachListeners registers a
 * ChooserActionListener for the chooser's action events.
 */
package calmelio;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

final class FileChooserComponent extends DialogRequest {
    FileChooserComponent(JFileChooser chooser) {
        this.chooser = chooser;
    }

    public JComponent getComponent() {
        return chooser;
    }

    protected void attachListeners() {
        chooser.addActionListener(new ChooserActionListener(this));
    }

    final JFileChooser chooser;
}
