/*
 * Moves the given items out of the panel's source list into its target list, then notifies and
 * refreshes the target list's owner. If the action was built with insert true and the selection
 * gives a non-negative insert index, the items go there; otherwise they are appended.
 */
package calmelio;

import java.util.Collection;

class AddItemsAction extends CollectionAction
{
	final ItemPanel view;
	final boolean insertAtSelection;

	AddItemsAction(ItemPanel view, String name, ActionDescriptor actionDescriptor, boolean insert)
	{
		super(name,actionDescriptor);
		this.view = view;
		insertAtSelection = insert;
	}
	protected void perform(Collection collection)
	{
		// Removal from the source batch comes before adding, so the items leave one list and then
		// appear in the other.
		ItemPanel.getSourceList(view).getBatch().removeAll(collection);

		ObservableList targetList = ItemPanel.getTargetList(view).getBatch();
		int insertAt = -1;

		if (insertAtSelection)
		{
			SelectionRange selection = ItemPanel.getSelection(view);

			insertAt = selection.getInsertIndex();
		}
		// A negative index, either the initial -1 or one returned by the selection, means the
		// items are appended at the end.
		if (insertAt>=0)
			targetList.addAll(insertAt,collection);
		else
			targetList.addAll(collection);

		ItemListUtils.notifyAdded(ItemPanel.getTargetList(view).getOwner(),collection);
		ItemListUtils.refresh(ItemPanel.getTargetList(view).getOwner(),collection);
	}
}
