package calmelio;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Builds the view of a list: its table, in a scroll pane, shows the rows given; the model of the
 * view hosts the actions on the selected item.
 */
public class AbstractViewBuilder {
	private final ListHost model;

	/**
	 * @param settings the settings of the view, may be <b>null</b>
	 * @param viewModel receives the problems found in the list
	 */
	protected AbstractViewBuilder(AncestorComponent table, ViewSettings settings, DialogDisplayer owner,
			ViewModel viewModel) {
		// Only the owner is required. Settings and viewModel are taken but not kept.
		Checks.requireNonNull(owner);
		this.model = new ListHost(table);
	}

	/** The model of the view: its items and the host of the actions on the selected one. */
	public ListHost getModel() {
		return model;
	}

	/** Whether the user may change the order of the items. */
	public boolean isEditable() {
		// The items count as reorderable exactly while the table component is enabled.
		return model.getComponent().isEnabled();
	}

	public JComponent createView(JScrollPane scroll, List rows, ComponentRegistry components) {
		// The rows are shown before the component is placed in the viewport and registered.
		model.show(rows);
		scroll.setViewportView(model.getComponent());
		components.register(model.getComponent());
		// Returns the scroll pane passed in, which now holds the table.
		return scroll;
	}
}
