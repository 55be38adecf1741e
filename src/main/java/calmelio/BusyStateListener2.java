package calmelio;

/**
 * Task listener that passes busy and idle changes to its BusyStateModel. setBusy is called only
 * when the state really changes, so repeated onBusy or onIdle calls are ignored, and onFinished
 * does nothing.
 */
class BusyStateListener2 implements TaskListener {
    private boolean busy;
    final BusyStateModel owner;

    BusyStateListener2(BusyStateModel owner) {
        this.owner = owner;
    }

    public void onIdle() {
        if (busy) {
            busy = false;
            BusyStateModel.setBusy(owner, busy);
        }
    }

    public void onBusy(Runnable runnable) {
        if (!busy) {
            busy = true;
            BusyStateModel.setBusy(owner, busy);
        }
    }

    public void onFinished(Runnable runnable) {
    	
    }
}
