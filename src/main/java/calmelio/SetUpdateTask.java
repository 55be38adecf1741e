/*
 * A Runnable that applies a set of entries to a DeferredUpdate's target. It gets the session and
 * the resolver from the update's resolver field.
 */
package calmelio;

import java.util.Set;

class SetUpdateTask implements Runnable
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  final Set entries;
  final DeferredUpdate update;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  SetUpdateTask(DeferredUpdate update, Set entries)
  {
    super();
    this.update = update;
    // The set is kept by reference, so changes made to it before run are included.
    this.entries = entries;
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public void run()
  {
    ItemResolver.getSession(update.resolver).apply(update.target, entries, ItemResolver.getResolver(update.resolver));
  }
}
