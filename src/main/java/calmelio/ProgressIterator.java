package calmelio;

import java.util.Collection;
import java.util.Iterator;

/**
 * Walks a collection and reports the share of elements done to a job's progress. As an
 * {@link Event} it stands for the work on the current element: its progress fills that element's
 * share of the job.
 */
final class ProgressIterator implements Iterator, Event {
  private final Iterator elements;
  private final Event event;
  private final int size;
  /** The index of the current element, -1 before the first. */
  private int index = -1;

  ProgressIterator(Collection elements, Event event) {
    ArgChecks.checkNotNull(elements);
    ArgChecks.checkNotNull(event);
    this.elements = elements.iterator();
    this.event = event;
    this.size = elements.size();
  }

  public boolean hasNext() {
    return elements.hasNext();
  }

  /** Moves to the next element; the elements before it count as done. */
  public Object next() {
    Object next = elements.next();
    index++;
    // Reports the share of elements before this one. With 4 elements, the third call reports 2 / 4
    // = 0.5.
    event.setProgress((double) index / size);
    return next;
  }

  public void remove() {
    throw new UnsupportedOperationException();
  }

  /** The progress of the current element. */
  public void setProgress(double fraction) {
    // An empty collection reports nothing, which avoids dividing by zero.
    if (size > 0) {
      // Before the first next() the index counts as 0. With 4 elements, index 1 and fraction 0.5
      // give (1 + 0.5) / 4 = 0.375.
      event.setProgress((Math.max(index, 0) + Math.min(Math.max(fraction, 0.0), 1.0)) / size);
    }
  }

  public void setMessage(String message) {
    event.setMessage(message);
  }

  public void setContext(Object context) {
    event.setContext(context);
  }
}
