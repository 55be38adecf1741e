package calmelio;

import java.io.IOException;

/**
 * Worker thread that runs the tasks of a {@link WorkerQueue}.
 */
class QueueWorker extends Thread {
    final WorkerQueue queue;

    QueueWorker(WorkerQueue queue, String name) {
        super(name);
        
        this.queue = queue;
    }

    public void run() {
        // Runs until the queue no longer reports this thread as its worker (it was drained, and
        // maybe a new worker started). A null task just re-checks that condition, and an
        // IOException from a task is logged without ending the loop.
        while (WorkerQueue.getWorker(queue) == this) {
            QueuedTask task = WorkerQueue.nextTask(queue);
            if (task == null) {
                continue;
            }
            
            try {
                WorkerQueue.execute(queue, task);
                
            } catch (IOException e) {
                WorkerQueue.getLogger().error(e.getMessage(), e);
            }
        }
    }
}
