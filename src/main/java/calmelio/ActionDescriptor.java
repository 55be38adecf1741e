package calmelio;

import java.util.Collection;

/**
 * Tells a {@link CollectionAction} which items it acts on, for example the selected entries of
 * a list.
 */
interface ActionDescriptor {

  /** The items the action would act on now; empty if none. */
  Collection getItems();
}
