package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks shown in a task-progress dialog.
 */
class TaskListModel {
    private final List tasks = new ArrayList();

    void addTask(DialogTask task) {
        // Null is rejected; tasks keep the order they were added in.
        tasks.add(Checks.requireNonNull(task));
    }
}
