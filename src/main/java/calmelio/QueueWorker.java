package calmelio;

import java.io.IOException;

/**
 * Worker thread that runs the tasks of a {@link TaskQueue}.
 */
class QueueWorker extends Thread {
    final TaskQueue queue;

    QueueWorker(TaskQueue queue, String name) {
        super(name);
        
        this.queue = queue;
    }

    public void run() {
        // Runs until the queue stops reporting a worker. A null task just re-checks that
        // condition, and an IOException from a task is logged without ending the loop.
        while (TaskQueue.getWorker(queue) != null) {
            QueuedTask task = TaskQueue.nextTask(queue);
            if (task == null) {
                continue;
            }
            
            try {
                TaskQueue.execute(queue, task);
                
            } catch (IOException e) {
                TaskQueue.getLogger().error(e.getMessage(), e);
            }
        }
    }
}
