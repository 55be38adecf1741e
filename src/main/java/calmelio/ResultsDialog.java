/*
 * Wraps a ViewerPane in a dialog owned by the given frame, sized 500 by 400 at first; the pane
 * itself is returned as the dialog's panel, while the menu bar and content hooks return null.
 */
package calmelio;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * The window of a {@link ViewerPane}.
 */
final class ResultsDialog extends DialogHolder {
    private final ViewerPane pane;
    private GeneralSettings settings;

    ResultsDialog(JFrame parent, ViewerPane pane) {
        super(parent);
        this.pane = (ViewerPane) Checks.requireNonNull(pane);
        setSize(500, 400);
    }

    /** Takes the user interface settings. */
    void applyText(GeneralSettings settings) {
        this.settings = settings;
    }

    protected JComponent createPanel() {
        return pane;
    }

    protected JMenuBar createMenuBar() {
        return null;
    }

    protected JComponent createContent() {
        return null;
    }
}
