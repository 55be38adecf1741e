package calmelio;

import java.util.Iterator;
import java.util.List;

/**
 * Names each node of a list in the progress of the run, one share of the progress a node.
 */
final class ListTask implements ActionRequest {
    private final List nodes;
    private final DialogDisplayer displayer;

    ListTask(List nodes, DialogDisplayer displayer) {
        this.nodes = (List) Checks.requireNonNull(nodes);
        this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
    }

    public void execute(Event event, CancelFlag cancelFlag) {
        // Stops between nodes once cancelled; the progress iterator advances one share for each
        // node it returns.
        for (Iterator it = new ProgressIterator(nodes, event); it.hasNext() && !cancelFlag.isCancelled();) {
            ResourceItem item = (ResourceItem) it.next();
            event.setMessage(String.valueOf(item.getLocation()));
        }
    }
}
