package calmelio;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
	Read-only iterator over a collection.
	If the underlying iterator is {@code null},
	the iterator behaves like an empty one.
*/
public class NullSafeIterator implements Iterator
{
	private final Iterator iterator;


	/**
		Builds a new {@code NullSafeIterator} instance.

		@param collection must not be {@code null}.
	*/
	public NullSafeIterator(Collection collection)
	{
		// The collection is checked, but its iterator may still be null; the methods below treat
		// that case as an empty iterator.
		Checks.requireNonNull(collection);

		iterator = collection.iterator();
	}


	/**
		@return {@code true} if there is at least one more element,
		{@code false} if there is none or the underlying iterator is {@code null}.
	*/
	public boolean hasNext()
	{
		return (iterator!=null)&&iterator.hasNext();
	}


	public Object next()
	{
		// With no underlying iterator, this behaves like an exhausted iterator.
		if (iterator==null) throw new NoSuchElementException();

		return iterator.next();
	}


	/** Not supported. @throws UnsupportedOperationException always. */
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
