package calmelio;

/**
 * Task which opens the primary window. If the window already exists, it is
 * brought to the front.
 */
final class ShowWindowTask implements Runnable {


    public void run() {
        // Keeps a single window: an existing one is raised instead of a second being created.
        if (MainFrame.getInstance() != null) {
            MainFrame.getInstance().toFront();
            return;
        }

        // The instance is registered before it is shown.
        MainFrame.setInstance(new MainFrame(null));
        MainFrame.getInstance().setVisible(true);
    }
}
