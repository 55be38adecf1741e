/*
 * Callback that opens a working-copy view for a node and disables the invoking action, handing it
 * to a ReenableTask that is queued on the context's task queue.
 */
package calmelio;

import java.io.IOException;

final class CheckoutCommand2 implements ActionCallback {

    final ActionContext2 context;
    final DiffRequest node;
    final Console request;

    CheckoutCommand2(ActionContext2 context, DiffRequest node, Console request) {
        this.context = context;
        this.node = node;
        this.request = request;
    }

    public void invoke(MenuAction action) {
        CompletionHandler source = null;
        WorkingCopyView callback;
        try {
            callback = new WorkingCopyView(SourceFactories.of(context), node, context.getPreferences(), request);
        } catch (IOException e) {
            CommitCommand.getKey().warn(e.getMessage(), e);
            return;
        }

        action.setEnabled(false); // Disallow other invocations
        source = node.getCancelHandler().getCompletionHandler();

        ViewOpener.open(callback, context, source);
        context.getTaskQueue().submit(new ReenableTask(this, action));
    }
}
