package calmelio;

/**
 * An item that belongs to a {@link GroupOwner} under an index.
 */
interface GroupItem {

  /** The index given by the group, -1 once detached. */
  int getIndex();

  boolean isSameItem(GroupItem item);

  GroupItem self();

  GroupOwner getOwner();

  /** Leaves the group. */
  void detach();
}
