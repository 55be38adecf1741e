package calmelio;

/**
 * Callback which cancels the owning wizard window.
 */
class CancelCallback extends MenuAction {
    final WizardWindow owner;

    CancelCallback(final WizardWindow owner) {
        this.owner = owner;
    }

    /**
     * Cancels the owning wizard; the callback holds no other state.
     */
    public void perform() {
        WizardWindow.cancel(owner);
    }
}
