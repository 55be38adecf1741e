/*
 * Runnable that runs CvsConnectPanel.init on its panel.
 */
package calmelio;

class StartupTask implements Runnable {
    final CvsConnectPanel startup;

    StartupTask(final CvsConnectPanel startup) {
        this.startup = startup;
    }

    public void run() {
        CvsConnectPanel.init(startup);
    }
}
