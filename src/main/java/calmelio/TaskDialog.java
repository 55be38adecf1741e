/*
 * A Swing dialog that keeps the controller, context, options and state it was built with, plus the
 * settings that applySettings stores after construction.
 */
package calmelio;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * The task-progress dialog of a {@link TaskDialogController}.
 */
class TaskDialog extends JDialog {
    private final TaskDialogController controller;
    private final TaskDialogContext context;
    private final Object options;
    private final Object state;
    /**
     * Not final because applySettings sets it after construction; it is null until then.
     */
    private Object settings;

    TaskDialog(Window parent, String title, TaskDialogController controller, TaskDialogContext context,
            Object options, Object state) {
        super(parent, title);
        this.controller = controller;
        this.context = context;
        this.options = options;
        this.state = state;
    }

    /** Takes the stored dialog settings. */
    void applySettings(Object settings) {
        this.settings = settings;
    }
}
