package calmelio;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Runs the 'cut' action of the focused component
 */
public final class CutAction extends FocusSensitiveAction {
    public CutAction(final FocusTracker panel) {
        super(panel);
    }

    protected boolean accepts(EditorComponent comp) {
        // Only components that report cut capability are handled.
        return comp.getCapabilities().canCut();
    }

    protected void onFocusChanged(EditorComponent comp) {
        // Runs the component's own "cut" action from its action map.
        final Action action = comp.getActionMap().get("cut");
        action.actionPerformed(new ActionEvent(comp, ActionEvent.ACTION_FIRST, ""));
    }
}
