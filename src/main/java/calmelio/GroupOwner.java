package calmelio;

/**
 * A group that numbers the {@link GroupItem}s added to it.
 */
interface GroupOwner {

  /**
   * Adds the item and returns its index in the group.
   */
  int addItem(GroupItem item);
}
