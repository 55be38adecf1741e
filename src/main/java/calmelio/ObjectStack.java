package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A simple stack of objects.
 */
public class ObjectStack  {

	/**
	 * Lists the items from bottom to top, for example "[a, b]" after pushing a and then b.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append('[');
		boolean first = true;
		for (Iterator i = iterator(); i.hasNext(); ) {
			if(!first) {
				buff.append(", ");
			}
			buff.append(i.next());
			first = false;
		}
		buff.append(']');
		return buff.toString();
	}
	
	/**
	 * The end of the list is the top of the stack, so push and pop work on the last index.
	 */
	private final List items = new ArrayList();

	public boolean isEmpty() {
		return size() == 0;
	}

	/**
	 * Adds an object to the top of the stack.
	 */
	public void push(Object item) {
		items.add(item);
	}

	/**
	 * Removes and return the item from the top of the stack.
	 * @throws StackUnderflowException if the stack is {@link #isEmpty() empty}
	 */
	public Object pop() {
		// Checked before removing so that an empty stack throws StackUnderflowException and not
		// the list's own index exception.
		if (isEmpty()) {
			throw new StackUnderflowException(null);
		}
		return items.remove(items.size()-1);
	}

	private int size() {
		return items.size();
	}

	private Iterator iterator() {
		return items.iterator();
	}

}
