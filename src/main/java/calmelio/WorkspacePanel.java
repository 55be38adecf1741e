package calmelio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists the projects of a {@link ProjectList} by root path, with actions to remove and rename the
 * selected ones. Projects that are open cannot be removed, and their directory cannot be changed.
 * The changes are made on the panel's own item list; {@link #apply()} writes them back.
 */
class WorkspacePanel extends JPanel implements ItemSelection {

  private final ProjectList projects;
  private final Collection openProjects;
  private final DialogDisplayer displayer;
  private final WorkspaceListModel model;
  private final JList list;
  private final MenuAction removeAction;
  private final MenuAction renameAction;

  WorkspacePanel(ProjectList projects, Collection openProjects, DialogDisplayer displayer) {
    super(new BorderLayout());
    this.projects = (ProjectList) Checks.requireNonNull(projects);
    this.openProjects = (Collection) Checks.requireNonNull(openProjects);
    this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
    // The model works on a copy; removals reach the project list only through apply.
    this.model = new WorkspaceListModel(projects.getProjectsView());
    this.list = new JList(model);
    // Several projects can be selected, so a single remove can act on all of them.
    list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    list.setCellRenderer(new NamedItemLabels(this, "No projects"));
    add(new JScrollPane(list), BorderLayout.CENTER);
    removeAction = new RemoveSelectedAction(this, this);
    removeAction.setName("Remove");
    renameAction = new SelectItemAction(this, this);
    renameAction.setName("Rename...");
    list.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        updateActions();
      }
    });
    // Called once here so the actions start in the state for an empty selection.
    updateActions();
  }

  /** Told when the selected projects change. */
  public void addSelectionListener(ListSelectionListener listener) {
    list.addListSelectionListener(listener);
  }

  public MenuAction getRemoveAction() {
    return removeAction;
  }

  public MenuAction getRenameAction() {
    return renameAction;
  }

  public Set getSelectedItems() {
    Set result = new HashSet();
    // Collected into a set, so the order of the selection is lost.
    Object[] values = list.getSelectedValues();
    for (int i = 0; i < values.length; i++) {
      result.add(values[i]);
    }
    return result;
  }

  public Object getSelectedItem() {
    return list.getSelectedValue();
  }

  /** The projects that are open. */
  public Collection getRepository() {
    return openProjects;
  }

  /** Removes the projects that were removed in the panel from the project list. */
  public void apply() {
    // Removed means in the project list but no longer in the model, e.g. list [A, B, C] and model
    // [A, C] remove [B]. Only removals are written back here.
    List removed = new ArrayList(projects.getProjectsView());
    removed.removeAll(model.getItems());
    projects.removeProjects(removed);
  }

  private void updateActions() {
    removeAction.setEnabled(removeAction.isAvailable());
    renameAction.setEnabled(renameAction.isAvailable());
  }

  static WorkspaceListModel getModel(WorkspacePanel panel) {
    return panel.model;
  }

  static boolean isRemovable(WorkspacePanel panel, Workspace project) {
    // Workspace does not override equals, so open projects are matched by identity.
    return !panel.openProjects.contains(project);
  }

  /** The project of the project list with the same root directory, or null. */
  static Workspace findExisting(WorkspacePanel panel, Workspace project) {
    for (Iterator i = panel.projects.getProjectsView().iterator(); i.hasNext();) {
      Workspace existing = (Workspace) i.next();
      // Projects are matched by root path, not by name or identity.
      if (Comparison.equal(existing.getRootPath(), project.getRootPath())) {
        return existing;
      }
    }
    return null;
  }

  static WorkspacePanel getContext(WorkspacePanel panel) {
    return panel;
  }

  static DialogDisplayer getDialogDisplayer(WorkspacePanel panel) {
    return panel.displayer;
  }
}
