package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A labelled choice field: a combo box with its label and optional "Edit..." and "Select..."
 * buttons that subclasses enable in {@link #updateState()}.
 */
public class FilterBase {
	private final JLabel label;
	private final Model model = new Model();
	/**
	 * Built on the model, so the model's batched updates also hold back the combo box's events.
	 */
	private final JComboBox comboBox = new JComboBox(model);
	private JButton editButton;
	private JButton selectButton;

	/**
	 * @param name the label text of the field
	 */
	public FilterBase(String name) {
		ArgChecks.checkNotNull(name);
		label = new JLabel(name);
		label.setLabelFor(comboBox);
		// Each selection change refreshes the buttons through updateState(), including overrides
		// in subclasses.
		comboBox.addActionListener(new SelectionListener(this));
	}

	/** Brings the dependent state up to date once the items are in place. */
	public void init() {
		// Call after the items are in place; until then the buttons keep their initial enabled
		// state.
		updateState();
	}

	/**
	 * Called whenever the selection changes. Enables the buttons as far as the field is
	 * selectable; subclasses refine this.
	 */
	protected void updateState() {
		// The buttons exist only once their getters were called; a field without them skips these
		// steps.
		if (editButton != null) {
			editButton.setEnabled(isSelectable());
		}
		if (selectButton != null) {
			selectButton.setEnabled(isSelectable());
		}
	}

	/** Whether the user can choose in the field. */
	public boolean isSelectable() {
		return comboBox.isEnabled();
	}

	public JComboBox getComboBox() {
		return comboBox;
	}

	public Model getModel() {
		return model;
	}

	public JButton getEditButton() {
		// Created on first request, so updateState() leaves a button alone until it has been asked
		// for.
		if (editButton == null) {
			editButton = new JButton("Edit...");
		}
		return editButton;
	}

	public JButton getSelectButton() {
		if (selectButton == null) {
			selectButton = new JButton("Select...");
		}
		return selectButton;
	}

	public void addItem(Object item) {
		model.addElement(item);
	}

	/**
	 * Each element fires its own event unless the caller wraps the loop in beginUpdate() and
	 * endUpdate().
	 */
	public void addItems(Collection items) {
		for (Iterator i = items.iterator(); i.hasNext();) {
			model.addElement(i.next());
		}
	}

	public void clearItems() {
		model.removeAllElements();
	}

	public int getItemCount() {
		return model.getSize();
	}

	/** The items, in their order in the field. */
	public List getItems() {
		// A copy; later changes to the field do not show in the returned list.
		List items = new ArrayList(model.getSize());
		for (int i = 0; i < model.getSize(); i++) {
			items.add(model.getElementAt(i));
		}
		return items;
	}

	public Object getSelectedItem() {
		return model.getSelectedItem();
	}

	public void setSelectedItem(Object item) {
		model.setSelectedItem(item);
	}

	public JComponent getLabel() {
		return label;
	}

	public JComponent getComponent() {
		return comboBox;
	}

	public void register(ComponentRegistry registry) {
		registry.register(label);
		registry.register(comboBox);
	}

	/**
	 * Item model that can hold back its change events while a batch of changes is made; the batch
	 * ends with one "contents changed" event.
	 */
	public static final class Model extends DefaultComboBoxModel {
		/**
		 * Depth of nested beginUpdate() calls; change events are held back while it is above zero.
		 */
		private int updates;

		public void beginUpdate() {
			updates++;
		}

		/**
		 * Must pair with beginUpdate(); only the outermost end fires, once, with indices -1, -1
		 * rather than a range.
		 */
		public void endUpdate() {
			updates--;
			if (updates == 0) {
				super.fireContentsChanged(this, -1, -1);
			}
		}

		/**
		 * Selection changes of the model also pass through here, so they too are held back during
		 * a batch.
		 */
		protected void fireContentsChanged(Object source, int index0, int index1) {
			if (updates == 0) {
				super.fireContentsChanged(source, index0, index1);
			}
		}

		protected void fireIntervalAdded(Object source, int index0, int index1) {
			if (updates == 0) {
				super.fireIntervalAdded(source, index0, index1);
			}
		}

		protected void fireIntervalRemoved(Object source, int index0, int index1) {
			if (updates == 0) {
				super.fireIntervalRemoved(source, index0, index1);
			}
		}
	}

	private static final class SelectionListener implements ActionListener {
		private final FilterBase field;

		SelectionListener(FilterBase field) {
			this.field = field;
		}

		public void actionPerformed(ActionEvent e) {
			field.updateState();
		}
	}
}
