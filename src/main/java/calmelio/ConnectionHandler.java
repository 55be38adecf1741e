/*
 * Moves connection events onto the Swing event queue: each connect or disconnect notification
 * posts a task built around this handler through EdtUtil.invokeLater.
 */
package calmelio;

class ConnectionHandler implements ConnectionObserver {
    final AppFrame frame;
    final MainWindow window;

    ConnectionHandler(final MainWindow window, final AppFrame frame) {
        this.window = window;
        this.frame = frame;
    }

    public void onConnect() {
        final ConnectTask task = new ConnectTask(this);
        EdtUtil.invokeLater(task);
    }

    public void onDisconnect() {
        final DisconnectTask task = new DisconnectTask(this);
        EdtUtil.invokeLater(task);
    }
}
