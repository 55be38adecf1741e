/*
 * Removes the given items from the panel's target list batch, then tells the view through
 * itemsRemoved, in that order.
 */
package calmelio;

import java.util.Collection;

class RemoveItemsAction extends CollectionAction
{
	final ItemPanel view;

	RemoveItemsAction(ItemPanel view, String s, ActionDescriptor actionDescriptor)
	{
		super(s,actionDescriptor);
		this.view = view;
	}
	protected void perform(Collection collection)
	{
		ItemPanel.getTargetList(view).getBatch().removeAll(collection);
		view.itemsRemoved(collection);
	}
}
