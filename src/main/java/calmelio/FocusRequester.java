/*
 * Runnable that asks the component for focus within its window when run, for example after being
 * posted to the event queue.
 */
package calmelio;

import javax.swing.JComponent;

final class FocusRequester implements Runnable {
    final JComponent focusComponent;

    FocusRequester(final JComponent focusComponent) {
        this.focusComponent = focusComponent;
    }

    public void run() {
        this.focusComponent.requestFocusInWindow();
    }

}
