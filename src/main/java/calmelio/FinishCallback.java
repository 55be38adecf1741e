/*
 * Menu action that finishes the owning wizard window through the wizard's static finish call.
 */
package calmelio;

class FinishCallback extends MenuAction {
    final WizardWindow owner;

    FinishCallback(final WizardWindow owner) {
        this.owner = owner;
    }

    public void perform() {
        WizardWindow.finish(owner);
    }
}
