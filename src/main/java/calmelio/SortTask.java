/*
 * Deferred job that, when run, asks the frame's task executor to sort the window's items for the
 * given selection and sorted set. The items are read at run time, not at construction.
 */
package calmelio;

import java.util.SortedSet;

class SortTask implements Runnable {
    final AppFrame frame;
    final DiffSelection selection;
    final SortedSet sortedItems;
    final MainWindow window;

    SortTask(MainWindow window, AppFrame frame, DiffSelection selection, SortedSet sortedItems) {
        this.window = window;
        this.frame = frame;
        this.selection = selection;
        this.sortedItems = sortedItems;
    }

    public void run() {
        frame.getTaskExecutor().sort(MainWindow.itemsOf(window), selection, sortedItems);
    }
}
