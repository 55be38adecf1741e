/*
 * Dialog that shows the path of a project root above three hide options, each a check box.
 * configure sets the path label, getComponent builds the panel, and the three getters report what
 * the user ticked.
 */
package calmelio;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks which rows to hide for a project's directory and the revisions of the selected files:
 * unchanged files, ignored files and files that are not under CVS.
 */
final class FilterOptionsDialog extends DialogRequest {
    private final JCheckBox hideUnchanged = new JCheckBox("Hide unchanged files");
    private final JCheckBox hideIgnored = new JCheckBox("Hide ignored files");
    private final JCheckBox hideNonCvs = new JCheckBox("Hide files not under CVS");
    private final JLabel location = new JLabel();
    private JPanel panel;
    private UserSettings2 settings;
    private RevisionList revisions;

    FilterOptionsDialog() {
        setTitle("Filter");
    }

    void configure(File root, UserSettings2 settings, RevisionList revisions) {
        this.settings = settings;
        this.revisions = revisions;
        // A null root leaves the label empty.
        location.setText(root != null ? root.getPath() : "");
    }

    public JComponent getComponent() {
        if (panel == null) {
            // Four rows stacked with 2 pixels between them: the location, then one row per check
            // box. The panel is built on the first call and the same one is returned afterwards.
            panel = new JPanel(new GridLayout(4, 1, 0, 2));
            panel.add(location);
            panel.add(hideUnchanged);
            panel.add(hideIgnored);
            panel.add(hideNonCvs);
        }
        return panel;
    }

    /**
     * Reads the check box's current state, so it gives whatever the user last ticked.
     */
    boolean isHideUnchanged() {
        return hideUnchanged.isSelected();
    }

    boolean isHideIgnored() {
        return hideIgnored.isSelected();
    }

    boolean isHideNonCvs() {
        return hideNonCvs.isSelected();
    }
}
