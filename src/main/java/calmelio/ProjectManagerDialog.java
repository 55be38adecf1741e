/*
 * Builds the project manager dialog around a WorkspacePanel of the application's project list. Its
 * buttons open a project, rename or remove projects, and drop projects whose directory no longer
 * exists. run applies the panel's edits to the list and saves the list only when the dialog is
 * answered with yes. The Open button keeps its command in a field instead of running it at once,
 * so the project is opened only after the list has been saved.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Project|Project Manager: the projects of the project list. Open opens or switches to the
 * selected project; Rename, Remove and Remove Obsolete change the list, which OK (or Open)
 * stores.
 */
final class ProjectManagerDialog extends BaseDialog {
	private final MainFrame frame;
	private final ProjectList projects;
	private final WorkspacePanel panel;
	private OpenProjectCommand toOpen;

	private ProjectManagerDialog(MainFrame frame) {
		super(new DialogOwner(frame.getDialogDisplayer()));
		this.frame = frame;
		this.projects = frame.getApplication().getProjectList();
		this.panel = new WorkspacePanel(projects, frame.getSession().getWorkspaces(), frame.getDialogDisplayer());
		setTitle("Project Manager");
		setHeading("Projects");
		initComponents();
	}

	/**
	 * Shows the dialog; stores the changed project list and opens the chosen project.
	 */
	static void run(MainFrame frame) {
		ProjectManagerDialog dialog = new ProjectManagerDialog(frame);
		// On any other answer nothing is applied or saved, and no project is opened.
		if (!Dialogs.answeredYes(dialog, frame.getDialogDisplayer())) {
			return;
		}
		dialog.panel.apply();
		dialog.projects.save();
		// toOpen is set only by the Open button, and only when its command was enabled.
		if (dialog.toOpen != null) {
			dialog.toOpen.perform();
		}
	}

	protected JComponent createComponent() {
		final JButton open = new JButton("Open");
		open.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Workspace project = (Workspace) panel.getSelectedItem();
				// The second argument tells the command whether the selected project is the one
				// the main window already shows.
				OpenProjectCommand command = new OpenProjectCommand(project, project.equals(frame.getWorkspace()), frame);
				if (command.isEnabled()) {
					toOpen = command;
					performAction();
				}
			}
		});
		panel.addSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Open needs exactly one selected project. With none or several selected it is
				// disabled, which is also its state before any selection.
				open.setEnabled(panel.getSelectedItems().size() == 1);
			}
		});
		open.setEnabled(false);
		JButton obsolete = new JButton("Remove Obsolete...");
		obsolete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeObsolete();
			}
		});
		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 6));
		buttons.add(open);
		buttons.add(new JButton(panel.getRenameAction()));
		buttons.add(new JButton(panel.getRemoveAction()));
		buttons.add(obsolete);
		JPanel east = new JPanel(new BorderLayout());
		east.add(buttons, BorderLayout.NORTH);
		JPanel content = new JPanel(new BorderLayout(8, 0));
		panel.setPreferredSize(new Dimension(360, 200));
		content.add(panel, BorderLayout.CENTER);
		content.add(east, BorderLayout.EAST);
		return content;
	}

	/**
	 * Offers the projects whose directory is gone for removal from the list.
	 */
	private void removeObsolete() {
		List items = WorkspacePanel.getModel(panel).getItems();
		List obsolete = new ArrayList();
		for (Iterator it = items.iterator(); it.hasNext();) {
			Workspace project = (Workspace) it.next();
			// A project counts as obsolete when its root is missing or is not a directory, for
			// example a plain file at that path.
			if (!project.getRootFile().isDirectory()) {
				obsolete.add(project);
			}
		}
		if (obsolete.isEmpty()) {
			Dialogs.showMessage(null, "Obsolete Projects", "The directories of all projects exist.",
					frame.getDialogDisplayer());
			return;
		}
		ObsoleteProjectsDialog dialog = new ObsoleteProjectsDialog(obsolete);
		if (Dialogs.answeredYes(dialog, frame.getDialogDisplayer())) {
			// Only the projects the obsolete dialog returns are removed. The model's item list is
			// changed in place, so the model is then told to fire a change for the panel to
			// redraw.
			items.removeAll(dialog.getObsoleteProjects());
			ListModels.fireChanged(WorkspacePanel.getModel(panel));
		}
	}
}
