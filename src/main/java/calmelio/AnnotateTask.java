/*
 * Runs an annotate operation and collects each Annotation that the loader's argument listeners
 * receive. It then opens an AnnotateWindow for the first annotation on the event thread. The task
 * reports failure, and opens no window, when the operation fails or yields no annotation.
 */
package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Runs an annotate command (<code>annotate</code> or <code>rannotate</code>) and shows the
 * annotated file in a window of its own, listed under the main window.
 */
final class AnnotateTask implements Task {
	private final ActionContext2 context;
	private final ItemLoader loader;
	private final CvsOperation command;
	private final String title;

	AnnotateTask(ActionContext2 context, ItemLoader loader, CvsOperation command, String title) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.loader = (ItemLoader) Checks.requireNonNull(loader);
		this.command = (CvsOperation) Checks.requireNonNull(command);
		this.title = (String) Checks.requireNonNull(title);
	}

	public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
		final List annotations = new ArrayList();
		// The listener keeps only Annotation values and ignores any other value.
		ValueListener listener = new ValueListener() {
			public void handle(Object value) {
				if (value instanceof Annotation) {
					annotations.add(value);
				}
			}
		};
		// The listener is added before the operation runs and removed in the finally block, even
		// if execute throws, so it does not keep collecting values from later uses of the same
		// loader.
		loader.getArguments().addListener(listener);
		try {
			// This returns false when the operation does not succeed, or when it succeeds but the
			// output contained no annotation.
			if (!new OperationExecutor(command, loader, context.getPreferences()).execute(event, cancelFlag, tracker)
					|| annotations.isEmpty()) {
				return false;
			}
		} finally {
			loader.getArguments().removeListener(listener);
		}
		// Swing components belong on the event thread, so invokeLater moves the window's creation
		// there.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Only the first annotation is shown, and any further ones are dropped.
				context.getCompareFrames().create(new AnnotateWindow((Annotation) annotations.get(0), title,
						context.getDialogDisplayer()));
			}
		});
		return true;
	}
}
