/*
 * Connects a toggle handler to a ToggleView. setEnabled writes the value into the panel's toggle
 * and updates the view's state. When the value turns off, the panel is also refreshed after the
 * base handler has run.
 */
package calmelio;

class ToggleStateAdapter extends ToggleHandler {
    final ToggleView this0;

    ToggleStateAdapter(ToggleView this$0, ToggleControl toggle) {
        super(toggle);
        this0 = this$0;
    }

    public void setEnabled(boolean value) {
        ToggleView.getPanel(this0).getToggle().setValue(value);
        ToggleView.updateState(this0, value);
    }

    protected void onEnabledChanged(boolean newValue) {
        super.onEnabledChanged(newValue);
        // Only a change to false refreshes the panel.
        if (!newValue)
            ToggleView.getPanel(this0).refresh();
    }
}
