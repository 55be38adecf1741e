/*
 * Runnable that hides and disposes the shared main window, then clears the static instance; it
 * does nothing when no instance is set.
 */
package calmelio;

/**
 * Task which closes the main window.
 */
final class CloseWindowTask implements Runnable {

    public void run() {
        if (MainFrame.getInstance() == null) {
            return;
        }

        MainFrame.getInstance().setVisible(false);
        MainFrame.getInstance().dispose();
        MainFrame.setInstance(null);
    }
}
