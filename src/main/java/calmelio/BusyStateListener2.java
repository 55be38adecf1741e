package calmelio;

class BusyStateListener2 implements TaskListener {
    private boolean busy;
    final ToggleModel owner;

    BusyStateListener2(ToggleModel owner) {
        this.owner = owner;
    }

    /**
     * Only reports transitions, so repeated onIdle or onBusy calls do not notify the owner again.
     */
    public void onIdle() {
        if (busy) {
            busy = false;
            ToggleModel.setBusy(owner, busy);
        }
    }

    public void onBusy(Runnable runnable) {
        if (!busy) {
            busy = true;
            ToggleModel.setBusy(owner, busy);
        }
    }

    /**
     * Finished events do not change the busy state.
     */
    public void onFinished(Runnable runnable) {
    	
    }
}
