/*
 * Builds the project file tree view. The constructor creates a tree table whose color settings
 * share this sorter, and builds node components from nodes that share the same sorter and
 * registry. setItems gives the items to the sorter, builds a new tree model from each item's path,
 * installs it and refreshes the components. The other methods act on the tree or its table.
 */
package calmelio;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * Visual component which allows to view and select the files of the project.
 */
public final class ProjectTreeController implements ProjectTreeView {
  private final TreeNodeRegistry model = new TreeNodeRegistry();
  private final ItemSorter sorter = new ItemSorter();
  private final Project project;
  private final ProjectTreeTable view;
  private final ItemComponentFactory componentFactory;

  public ProjectTreeController(SortSettings ascendDescend, Project project, FilterFactory filterFactory, SourceFactory sourceFactory, ViewOptions options) {
    // The given project is passed through Project.of, and the result is what getProject returns.
    this.project = Project.of(project);
    ProjectTreeColors tableColorSetting = new ProjectTreeColors(this.project, filterFactory, sourceFactory, sorter, ascendDescend);
    view = new ProjectTreeTable(tableColorSetting, true, options);

    List nodes = TreeNodeFactory.createNodes(this, sorter, new NodeLabelProvider(ascendDescend));
    componentFactory = new ItemComponentFactory(nodes, model);
  }

  public void refreshView() {
    view.getTree().getTable().refresh();
    view.getTree().repaint();
  }

  public ProjectTreeTable getView() {
    return view;
  }

  public void setItems(List items) {
    Comparator comparator = NodeComparators.getDefault();
    TreeModelBuilder treeModel = new TreeModelBuilder(model, comparator, new PathNodeFactory(), DrFactory.INSTANCE);

    // The sorter receives the items before the model is built, so the color settings and nodes
    // sharing it see the new list.
    sorter.setItems(items);
    // Add all entries to the tree model
    for (Iterator p = items.iterator(); p.hasNext();) {
      ProjectItem e = (ProjectItem) p.next();
      treeModel.add(e.getPath(), e);
    }
    view.getTree().setModel(treeModel);
    componentFactory.refresh();
  }

  public Project getProject() {
    return project;
  }

  public void focusView() {
    view.getTree().getTable().requestFocusInWindow();
  }

  public JComponent createComponent(EmptyModel item) {
    return componentFactory.createComponent(item);
  }

  public void sortTree() {
    view.getTree().getTable().sort();
  }
}
