package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

/**
 * Utility class for handling an action based on the current selection.
 */
public final class ActionListHandler extends ActionBase
{

    /** Model used when asking the user to choose the actions. */
    private final ActionChoiceModel model;

    /** Context which is passed to the action executed. */
    private final ActionContext2 context;

    /** Filter limiting the actions to be considered. */
    private final ActionFilter filter;


    /**
     * Flattens a hierarchy of item sets and creates a list of action entries.
     *
     * @param    items    hierarchy to flatten.
     * @param    creator    factory for creating the entries.
     * @param    limit    filter to limit the files handled by the entries.
     * @param    context    gloabl action context.
     *
     * @return    list of entries, one for each item.
     *
     * @nullable    no
     */
    public static List buildItems(
        Object items, EntryCreator creator, RevisionMap limit,
        ActionContext2 context)
    {
        // Session, possibilities and node filter are read once here and shared by every entry
        // built in the loop.
        final Session session = context.getSession();
        final PossibilityProvider possibilities
            = context.getConfiguration().getPossibilities();
        final IgnoreFilter nodeFilter = possibilities.getNodeFilter();

        final List entries = new ArrayList();
        // The hierarchy is walked through the retrotranslator iterable helper, and each element
        // must be a ResourceItem.
        final Iterator i = _Iterable.iterator(items);

        while (i.hasNext())
        {
            final ResourceItem item = (ResourceItem) i.next();

            // create entry for this item
            final ItemLoader loader
                = ItemLoader.create(
                    item.getNode(),
                    context.getPreferences(),
                    context.getDialogDisplayer(), context.getRepositoryRoot(), context);

            // A null limit passes the group's node list through unfiltered instead of copying it.
            final List nodes
                = filterNodes(item.getFiles(), limit);

            final CommandEntry entry
                = creator.create(
                    nodes, nodeFilter, loader, session);
            entries.add(entry);
        }

        // Each item group yields exactly one entry, in iteration order.
        return entries;
    }


    /**
     * Constructor.
     *
     * @param    context    gloabl action context.
     *
     * @nullable    no
     */
    public ActionListHandler(ActionContext2 context)
    {
        Checks.requireNonNull(context);

        this.context = context;

        model = new ActionChoiceModel(
            context.getApplication().getSettings().getActionSettings().getActions(),
            context.getSession());

        // create filter
        filter = new ActionFilter();
        // The filter considers both files and directories.
        filter.acceptFiles();
        filter.acceptDirectories();
    }


    protected boolean isEnabled(ActionContext x, DiffRequest context)
    {
        // A null context means no component has focus.
        if (context == null)
        {
            // no focused component
            return false;
        }

        if (!context.hasSelection())
        {
            // no selection
            return false;
        }

        // check for matching actions
        return filter.accepts(context.getUndoManager());
    }


    protected void perform(ActionContext x, DiffRequest context)
    {
        // create list of actions
        final List actions;
        // The user may be asked to choose actions here; an empty list covers both cancelling and
        // an empty selection.
        actions = collectNodes(context);

        if (actions.isEmpty())
        {
            // nothing to do
            return;
        }

        // create task
        final ActionRequest task;
        // Results are sent to the context's result target, not to the focus context.
        task = createTask(actions, this.context.getProgressSink());

        // register task
        this.context.getTaskQueue().submit(task);
    }


    /**
     * Creates a task for the specified action entries to be executed.
     *
     * @param    actions    entries corresponding to the actions to execute.
     * @param    destination    destination for results.
     *
     * @return    task to execute the actions.
     *
     * @nullable    no
     */
    private ActionRequest createTask(
        List actions, ProgressSink destination)
    {
        final ActionTask task
            = new ActionTask(
                context.getApplication().getExecutor(),
                context.getDialogDisplayer());

        // set up task and start it
        TaskRunner.run(
            actions, context.getPreferences(), task);
        // Keys from all entries are merged into one set without duplicates and normalized before
        // the task runs on them.
        SelectionRevisionAction.runOnSelection(
            KeyUtil.normalize(collectKeys(actions)),
            destination, task);
        return task;
    }


    /**
     * Asks the user to choose the actions to execute and returns a list of
     * action entries with all subsets of the current selection
     *
     * @param    context    context containing the selection.
     *
     * @return    chosen actions as entries.
     *
     * @nullable    no
     */
    private List collectNodes(DiffRequest context)
    {
        // determine the allowed actions creator
        final EntryCreator creator;
        // When all actions are allowed, the dialog is skipped and a creator is built from the
        // application settings.
        if (allowsAllActions())
        {
            // all actions allowed
            creator = new EntryCreator(
                this.context.getApplication().getSettings());
        }
        else if (Dialogs.chooseActions(
            model, this.context.getSession()))
        {
            // some actions not allowed, and some selected
            creator = model.getCreator();
        }
        else
        {
            // some actions not allowed, and none selected
            return Collections.EMPTY_LIST;
        }

        // create items
        List items;
        // A null status filter keeps every node of the selection.
        items = buildItems(
            ResourceItem.groupByRoot(context.getSelectionSet(), true),
            creator, null, this.context);

        return items;
    }


    /**
     * Filters out nodes not matching the specified status filter. If the
     * status filter is null, all nodes are accepted.
     *
     * @param    nodes    nodes to filter.
     * @param    statuses    matching statuses; null for no restriction.
     *
     * @return    matching nodes.
     *
     * @nullable    no
     */
    private static List filterNodes(
        List nodes, RevisionMap statuses)
    {
        // With a null filter, the caller's list is returned itself rather than a copy.
        if (statuses == null)
        {
            // no filter, accept all
            return nodes;
        }

        // filter
        final List accepted = new ArrayList(nodes.size());
        final Iterator i = nodes.iterator();

        while (i.hasNext())
        {
            final FileEntry node = (FileEntry) i.next();

            if (statuses.accepts(node.getStatus()))
            {
                // status accepted
                accepted.add(node);
            }
        }

        return accepted;
    }


    /**
     * Whether the settings hold a single custom command, which runs without a choice; the
     * entries are built from the settings then.
     */
    private boolean allowsAllActions()
    {
        return model.getActions().size() == 1;
    }


    /**
     * Collects all keys used by the specified actions.
     *
     * @param    actions    actions to collect keys for.
     *
     * @return    key set.
     *
     * @nullable    no
     */
    private static Set collectKeys(List actions)
    {
        final Set result = new HashSet();

        final Iterator i = actions.iterator();

        while (i.hasNext())
        {
            final CommandEntry entry = (CommandEntry) i.next();

            // Keys shared by several entries are kept only once, because the result is a set.
            result.addAll(entry.getKeys());
        }

        return result;
    }

}
