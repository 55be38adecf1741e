/*
 * Runnable that sets one enabled state on the BusyStateModel's target first and then passes it to
 * each registered EnabledListener in list order. The state is fixed when the runnable is created.
 */
package calmelio;

import java.util.Iterator;

class ListenerNotifier implements Runnable {
    final boolean enabled;
    final BusyStateModel owner;

    ListenerNotifier(BusyStateModel owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    public void run() {
        BusyStateModel.getTarget(owner).setEnabledState(enabled);
        for (Iterator iterator = BusyStateModel.getListeners(owner).iterator(); iterator.hasNext();) {
            EnabledListener enabledlistener = (EnabledListener) iterator.next();
            enabledlistener.enabledChanged(enabled);
        }
    }
}
