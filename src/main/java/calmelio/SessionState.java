/*
 * Tracks the selection in an entry table and keeps derived values for the actions. On each
 * loadData it refreshes either a single selected node or a list of the revisions of the selected
 * log entries, then runs the superclass step. Actions passed through wrap are registered with this
 * selection. The two derived fields are null until the first load.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SessionState extends TableSelection
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private final EntryTableModel tableModel;
  private final EntryProvider entryProvider;
  private List selectedEntries;
  private TreeNode singleEntry;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  public SessionState(EntryTableModel treeSelection, EntryTableModel treeModel, EntryProvider entryProvider)
  {
    super(treeSelection);
    tableModel = (EntryTableModel)Checks.requireNonNull(treeModel);
    this.entryProvider = (EntryProvider)Checks.requireNonNull(entryProvider);
    // Listening is switched on at construction, so selection changes reach loadData from the
    // start.
    setListening(true);
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  /**
   * {@inheritDoc}
   */
  protected void loadData()
  {
    boolean multipleSelection = hasMultipleSelection();

    if (multipleSelection)
    {
      // With several rows selected, singleEntry is cleared and the list holds one revision for
      // each selected row.
      singleEntry = null;
      selectedEntries = collectSelectedNames();
    }
    else
    {
      // With one or no row selected, the list is emptied and the selected object, which must be a
      // TreeNode, is kept.
      singleEntry = (TreeNode)getSelectedObject();
      selectedEntries = Collections.EMPTY_LIST;
    }

    // Both fields are updated before the superclass step runs.
    super.loadData();
  }

  public EntryTableModel getModel()
  {
    return tableModel;
  }

  public EntryProvider getEntryProvider()
  {
    return entryProvider;
  }

  /** The action, enabled from now on as it applies to the selection. */
  public MenuAction wrap(MenuAction action)
  {
    register(action);
    return action;
  }

  public Revision getSingleSelection()
  {
    // This returns an entry only when the list holds exactly one element. It returns null before
    // the first load, on an empty list, or when the list holds two or more.
    return ((selectedEntries != null) && (selectedEntries.size() == 1)) ? (Revision)selectedEntries.get(0) : null;
  }

  public List getSelectedEntries()
  {
    // Before the first load the list is null, so an empty list is returned.
    return (selectedEntries != null) ? Collections.unmodifiableList(selectedEntries) : Collections.EMPTY_LIST;
  }

  private List collectSelectedNames()
  {
    List selectionList = getSelection();
    List names = new ArrayList(selectionList.size());

    for (Iterator i = selectionList.iterator(); i.hasNext();)
    {
      LogEntry entry = (LogEntry)i.next();
      // Every selected row must be a LogEntry, and only its revision is kept.
      names.add(entry.getRevision());
    }

    return Collections.unmodifiableList(names);
  }
}
