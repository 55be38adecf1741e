package calmelio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Edits the list of a {@link SelectionTracker} with the buttons Add, Copy, Edit and Remove; an
 * entry is entered in its editor ({@link Controller}, {@link Validatable}) in a dialog, which
 * refuses an entry that clashes with another one.
 */
final class PanelBuilder {
	/** The option of the Copy button. */
	static final int COPY = 0;

	private final SelectionTracker tracker;
	private final Controller controller;
	private final Validatable editor;
	private final DialogDisplayer owner;
	private final ViewModel errors;
	private final Options options = new Options();

	PanelBuilder(SelectionTracker tracker, Controller controller, DialogDisplayer owner, ViewModel errors) {
		this.tracker = (SelectionTracker) Checks.requireNonNull(tracker);
		this.controller = (Controller) Checks.requireNonNull(controller);
		// The controller must also be a Validatable, or the cast fails at construction.
		this.editor = (Validatable) controller;
		this.owner = (DialogDisplayer) Checks.requireNonNull(owner);
		this.errors = (ViewModel) Checks.requireNonNull(errors);
	}

	/** Which optional buttons are offered. */
	Options getColumnOptions() {
		return options;
	}

	/** The table with the buttons below it. */
	JComponent build(JComponent table, ComponentRegistry registry) {
		final JButton add = button(Localizer.toButtonLabel("Add"), registry);
		final JButton copy = button(Localizer.toButtonLabel("Copy"), registry);
		final JButton edit = button(Localizer.toButtonLabel("Edit"), registry);
		final JButton remove = button(Localizer.toButtonLabel("Remove"), registry);
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Add starts from reset settings, Copy from the selected entry's; both create a
				// new entry, since edited is null.
				controller.resetSettings();
				enter(null, false);
			}
		});
		copy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editor.loadSettings(getSelected());
				enter(null, false);
			}
		});
		edit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.applySettings();
				editor.loadSettings(getSelected());
				// Edit passes the selected entry itself, so OK stores into it instead of adding
				// one.
				enter(getSelected(), true);
			}
		});
		remove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tracker.getSelection().remove(getSelected());
			}
		});
		ListSelectionListener selection = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				boolean selected = getSelected() != null;
				copy.setEnabled(selected);
				edit.setEnabled(selected);
				remove.setEnabled(selected);
			}
		};
		tracker.getRows().getSelectionModel().addListSelectionListener(selection);
		// Called once with a null event, which the listener ignores, so the buttons start in step
		// with the selection.
		selection.valueChanged(null);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
		buttons.add(add);
		// Copy is always built and wired but shown only while its option is on.
		if (options.isEnabled(COPY)) {
			buttons.add(copy);
		}
		buttons.add(edit);
		buttons.add(remove);
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		panel.add(table, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		return panel;
	}

	private static JButton button(String text, ComponentRegistry registry) {
		JButton button = new JButton(text);
		registry.register(button);
		return button;
	}

	/** The selected entry, or null. */
	private Object getSelected() {
		AncestorComponent table = tracker.getRows();
		int row = table.getSelectedRow();
		// The view row is converted to the model row, so sorting or filtering the table still
		// picks the right entry.
		return row < 0 ? null : ((Table) table.getModel()).getRows().get(table.convertRowIndexToModel(row));
	}

	/**
	 * Shows the editor; on OK stores the entry: the edited one, or a new one added to the list.
	 */
	private void enter(final Object edited, boolean editing) {
		final List entries = tracker.getSelection();
		BaseDialog dialog = new BaseDialog() {
			protected JComponent createComponent() {
				return controller.getComponent();
			}

			/** A refused entry is reported and the dialog stays open. */
			public void performAction() {
				try {
					store();
				} catch (PrefsException e) {
					errors.report(e);
					return;
				}
				select(2);
			}

			private void store() throws PrefsException {
				for (int i = 0; i < entries.size(); i++) {
					// Each other entry is checked against the editor's settings; the edited one is
					// skipped so it never clashes with itself.
					if (entries.get(i) != edited) {
						editor.validateSettings(entries.get(i));
					}
				}
				// A clash throws before saveSettings, so nothing is saved and the list stays as it
				// was.
				Object entry = editor.saveSettings(edited);
				if (edited == null) {
					// First, where a list is tried in order, so it comes before the catch-all entries.
					entries.add(0, entry);
				}
			}
		};
		dialog.setTitle(Localizer.toButtonLabel(editing ? "Edit" : "Add"));
		// A change is fired only for an entry edited in place; a new one is only inserted with
		// add.
		if (Dialogs.answeredYes(dialog, owner) && edited != null) {
			tracker.getSelection().fireChanged();
		}
	}

	/** The optional buttons of the builder, all offered unless switched off. */
	static final class Options {
		private boolean copy = true;

		void setEnabled(int option, boolean enabled) {
			if (option == COPY) {
				copy = enabled;
			}
		}

		boolean isEnabled(int option) {
			// Options other than COPY are always enabled.
			return option != COPY || copy;
		}
	}
}
