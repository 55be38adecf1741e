package calmelio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One comparison of the two sides of a {@link LoadSettings}: the lines are taken when the request
 * is made, the changes are computed when it runs (on a worker thread) and handed to the callback.
 */
public final class LoadRequest implements Runnable {
	/** The property of a result that holds the number of changes (an Integer). */
	public static final String CHANGE_COUNT = "changes";

	private static final ComponentLogger log = LogFactory.getLogger("sm.compare");

	private final LoadCallback callback;
	private final boolean ignoreWhitespace;
	private final boolean ignoreCase;
	private final BlockStructure structure;
	private final CancelSignal signal;
	private final List leftLines;
	private final List rightLines;

	public LoadRequest(LoadCallback callback, LoadSettings settings, boolean ignoreWhitespace, boolean ignoreCase,
			BlockStructure structure, CancelSignal signal) {
		this.callback = (LoadCallback) Checks.requireNonNull(callback);
		this.ignoreWhitespace = ignoreWhitespace;
		this.ignoreCase = ignoreCase;
		this.structure = (BlockStructure) Checks.requireNonNull(structure);
		this.signal = (CancelSignal) Checks.requireNonNull(signal);
		// Copied now, so later edits to the sides don't change what this request compares.
		leftLines = new ArrayList(settings.getLeftLines());
		rightLines = new ArrayList(settings.getRightLines());
	}

	/**
	 * Computes the changes and reports them; nothing is reported once the request was cancelled.
	 */
	public void execute() throws LoadException {
		final List blocks;
		try {
			blocks = structure.compute(leftLines, rightLines, ignoreWhitespace, ignoreCase, signal);
			// Checked again after computing, so a cancel that comes while computing still
			// suppresses the report.
			signal.checkCancelled();
		} catch (CancelledException ex) {
			// A cancel is not an error; the request just ends without calling back.
			return;
		} catch (DiffException ex) {
			throw new LoadException("The files could not be compared.", ex);
		}
		final Map properties = new HashMap();
		// The count is the number of hunks, not the number of changed lines.
		properties.put(CHANGE_COUNT, new Integer(blocks.size()));
		callback.blocksLoaded(blocks, properties, this);
	}

	public void run() {
		try {
			execute();
		} catch (LoadException ex) {
			// On a worker thread there is no caller to throw to, so the failure is logged.
			log.error(ex.getMessage(), ex);
		}
	}
}
