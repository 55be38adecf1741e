/*
 * Shows three check boxes for a project's CVS options in one column and copies their states to and
 * from a CvsOptions object. load sets the boxes from the given options, and store writes the boxes
 * back into the given options. reset loads a newly made CvsOptions, so the boxes show its default
 * values. The panel keeps no options of its own, so edits reach a CvsOptions only through store.
 */
package calmelio;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * The CVS options of a project: compression, history logging and read-only check-outs.
 */
final class ProjectOptionsPanel {
	private final CheckOption useGzip = new CheckOption("Use gzip compression");
	private final CheckOption noHistoryLogging = new CheckOption("Don't log commands in the repository history (-l)");
	private final CheckOption checkoutReadOnly = new CheckOption("Check out files read-only (-r)");
	private final JComponent component;

	/**
	 * @param oneOnly whether the options are those of one project, not the defaults for new
	 *        projects
	 */
	ProjectOptionsPanel(boolean oneOnly) {
		ComponentRegistry registry = ComponentRegistry.create();
		useGzip.register(registry);
		noHistoryLogging.register(registry);
		checkoutReadOnly.register(registry);
		registry.finish();

		GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.addFillColumn();
		builder.addRow();
		builder.addRow();
		builder.addRow();
		builder.add(useGzip.getComponent(), 0, 0);
		builder.add(noHistoryLogging.getComponent(), 1, 0);
		builder.add(checkoutReadOnly.getComponent(), 2, 0);
		component = builder.build();
		// The title tells whether the panel edits one project's options or the defaults used for
		// new projects.
		component.setBorder(BorderFactory.createTitledBorder(oneOnly ? "CVS Options" : "Default CVS Options"));
	}

	JComponent getComponent() {
		return component;
	}

	void load(CvsOptions options) {
		useGzip.setSelected(options.isUseGzip());
		noHistoryLogging.setSelected(options.isNoHistoryLogging());
		checkoutReadOnly.setSelected(options.isCheckoutReadOnly());
	}

	/**
	 * Shows the default options.
	 */
	void reset() {
		load(new CvsOptions());
	}

	void store(CvsOptions options) {
		options.setUseGzip(useGzip.isSelected());
		options.setNoHistoryLogging(noHistoryLogging.isSelected());
		options.setCheckoutReadOnly(checkoutReadOnly.isSelected());
	}
}
