package calmelio;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Runs the 'cut' action of the focused component
 */
public final class CutAction extends FocusSensitiveAction {
    public CutAction(final FocusCycleOwner panel) {
        super(panel);
    }

    protected boolean accepts(FocusComponent focused) {
        // Only editor components that report cut capability are handled.
        return focused instanceof EditorComponent && ((EditorComponent) focused).getCapabilities().canCut();
    }

    protected void onFocusChanged(FocusComponent focused) {
        final EditorComponent comp = (EditorComponent) focused;
        // Runs the component's own "cut" action from its action map.
        final Action action = comp.getActionMap().get("cut");
        action.actionPerformed(new ActionEvent(comp, ActionEvent.ACTION_FIRST, ""));
    }
}
